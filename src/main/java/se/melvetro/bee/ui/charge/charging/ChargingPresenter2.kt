/*
 * Polls a charging transaction's status for a charge screen and passes stop-charging and
 * user-fetch results to the view. startCheckingStatus starts one job that rebuilds and collects
 * the status flow in a loop until stopCheckingStatus cancels it. Each pass fetches the status and
 * the active transaction, shows the merged status, retries while the status is still Requested,
 * and then waits ten seconds. The network callbacks switch to the main dispatcher before they
 * reach the view.
 */
package se.melvetro.bee.ui.charge.charging

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.model.mapper.TransactionStatusMapper
import se.melvetro.bee.storage.PersistenceStorage

class ChargingPresenter2(
    private val chargingApi: TransactionConnection?,
    private val commandRunner: UserConnection?,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val persistenceStorage: PersistenceStorage
) : BaseView<ChargeView>(), ChargingPresenter {

    /**
     * Holds the running poll loop: startCheckingStatus checks it so that it never starts a second
     * loop, and stopCheckingStatus cancels it.
     */
    private var pollingJob: Job? = null

    private fun createStatusFlow(externalTransactionId: String, retries: Int) = flow {
        val status = chargingApi?.status(externalTransactionId)
        val activeTransaction = chargingApi?.activeTransaction()

        // With no chargingApi, the status is null and null is emitted; otherwise the active
        // transaction's street and connector variant replace the mapped values when they are
        // present.
        val transactionStatus = status?.run {
            TransactionStatusMapper.map(status).run {
                this.copy(
                    address = activeTransaction?.chargePoint()?.location()?.street() ?: this.address,
                    connectorType = activeTransaction?.connector()?.variant()
                    ?: this.connectorType
                )
            }
        }
        emit(transactionStatus)
    }.flowOn(ioDispatcher)
        .onEach { runOnView { view -> view.showStatus(it) } }
        .flowOn(mainDispatcher)
        .map {
            // onEach has already shown this status. A Requested status becomes
            // START_CHARGING_ERROR so that retry polls again. A status name that ChargeStatus
            // lacks makes valueOf throw, which ends in the generic error.
            if (ChargeStatus.Requested == it?.status?.let { status -> ChargeStatus.valueOf(status) }) throw RequestException(
                RequestError.START_CHARGING_ERROR
            )
            it
        }
        .retry(retries.toLong()) {
            // Only START_CHARGING_ERROR is retried, each time after 10 s. With retries = 3, the
            // flow runs up to four times before the error reaches catch.
            if (it is RequestException && it.requestError == RequestError.START_CHARGING_ERROR) {
                delay(10 * 1000)
                return@retry true
            } else {
                return@retry false
            }
        }
        .flowOn(defaultDispatcher)
        .catch {
            if (it is RequestException && it.cause is CancellationException) {
                return@catch // Don't show any error if it was canceled
            }
            val messageId = (it as? RequestException)?.requestError?.messageId
                ?: RequestError.GENERIC.messageId
            runOnView { view -> view.showError(messageId) }
            delay(10 * 1000) // Delay before getting another request
        }
        .flowOn(mainDispatcher)
        .onEach { delay(10 * 1000) } // Delay before getting another request
        .flowOn(defaultDispatcher)
        .distinctUntilChanged()

    override fun startCheckingStatus(externalTransactionId: String, retries: Int) {
        // A job that has finished or been cancelled lets a new loop start.
        if (pollingJob != null && pollingJob!!.isActive) return // Don't run it if we already do it

        // The scope has no dispatcher of its own and no view lifecycle, so the loop ends only
        // through cancellation. Each pass ends after a 10 s wait, whether it emitted or failed.
        pollingJob = CoroutineScope(SupervisorJob()).launch {
            while (this.isActive) {
                createStatusFlow(externalTransactionId, retries).collect()
            }
        }
    }

    override fun stopTransaction(externalTransactionId: String) {
        // Disables the stop button before the request goes out.
        runOnView(ClearViewAction)
        // stopCharging and fetchMe answer on a network thread; the view is reached on the main
        // thread.
        chargingApi?.stopCharging(
            externalTransactionId,
            {
                // On success, the receipt is opened.
                CoroutineScope(mainDispatcher).launch { runOnView(ResetViewStateAction) }
            },
            {
                CoroutineScope(mainDispatcher).launch { runOnView { view -> view.showError(it.messageId) } }
            }
        )
    }

    override fun onViewReady() {
        commandRunner?.fetchMe({
            // Once the user is fetched, the view checks the payment method of the user in
            // persistenceStorage; fetch failures are ignored.
            CoroutineScope(mainDispatcher).launch { runOnView { view -> view.checkPaymentMethod(persistenceStorage.user) } }
        }, { /* no - op */ })
    }

    override fun stopCheckingStatus() {
        pollingJob?.cancel()
    }

    private object ClearViewAction : ViewAction<ChargeView> {
        override fun run(view: ChargeView) = view.disableStopButton()
    }

    private object ResetViewStateAction : ViewAction<ChargeView> {
        override fun run(view: ChargeView) = view.openReceipt()
    }
}
