/*
 * Drives the direct-payment charging screen. startCheckingStatus subscribes the repository to one
 * transaction, seeds it with any active session fetched with the stored direct payment key, and
 * then collects sessionFlow, passing each session to the view as a mapped status or an error.
 * stopCheckingStatus cancels that collection through sessionJob. stopTransaction asks the server
 * to end charging, then opens the receipt or shows an error. Network work runs on ioDispatcher,
 * and view calls are relaunched on mainDispatcher.
 */
package se.melvetro.bee.ui.charge.direct.presenter

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.charge.charging.ChargeView
import se.melvetro.bee.ui.charge.charging.ChargingPresenter
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository
import se.melvetro.bee.util.mapper.DirectChargeMapper

class DirectPaymentChargingPresenter(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val directChargingSessionRepository: DirectChargingSessionRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val transactionConnection: TransactionConnection,
    private val persistenceStorage: PersistenceStorage
) : BaseView<ChargeView>(), ChargingPresenter {

    /**
     * Only the job from the most recent startCheckingStatus call is kept here, and it is the one
     * stopCheckingStatus cancels.
     */
    private var sessionJob: Job? = null

    override fun startCheckingStatus(externalTransactionId: String, attempt: Int) {
        directChargingSessionRepository.subscribeToStatusUpdates(externalTransactionId)

        sessionJob = lifecycleCoroutineScope.launch(ioDispatcher) {
            // Seeding happens before collection starts, so the repository gets the server's active
            // session first; without a stored key or an active session, this step is skipped.
            persistenceStorage.directPaymentKey?.also { directPaymentKey ->
                transactionConnection.activeDirectPaymentSession(directPaymentKey)?.also {
                    directChargingSessionRepository.applyActiveChargingSession(it)
                }
            }

            directChargingSessionRepository.sessionFlow
                .collect { chargingSession ->
                    launch(mainDispatcher) {
                        // A session with an exception shows an error, falling back to
                        // RequestError.GENERIC when requestError is null; a null session reaches
                        // the run branch, where let does nothing.
                        chargingSession?.exception?.also { exception ->
                            runOnView {
                                it.showError((exception.requestError ?: RequestError.GENERIC).messageId)
                            }
                        } ?: run {
                            runOnView { view ->
                                chargingSession?.let { session -> view.showStatus(DirectChargeMapper.map(session)) }
                            }
                        }
                    }
                }
        }
    }

    override fun stopCheckingStatus() {
        // The main-thread updates are children of this job, so pending ones are cancelled with it.
        sessionJob?.cancel()
    }

    override fun onViewReady() {
        runOnView { it.checkPaymentMethod(null) }
    }

    override fun stopTransaction(externalTransactionId: String) {
        runOnView { it.disableStopButton() }

        // A standalone scope rather than lifecycleCoroutineScope, so the stop request is not
        // cancelled with the lifecycle.
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            try {
                // A non-null reply opens the receipt; null shows the stop-session error.
                transactionConnection.stopDirectPaymentCharging(externalTransactionId)?.also {
                    launch(mainDispatcher) { runOnView { view -> view.openReceipt() } }
                } ?: run {
                    launch(mainDispatcher) {
                        runOnView {
                            it.showError(R.string.direct_payment_error_stop_session)
                        }
                    }
                }
            } catch (requestException: RequestException) {
                // Only RequestException is caught; it is recorded and the view shows the
                // unknown-error message.
                CrashReporter.instance.recordException(requestException)

                launch(mainDispatcher) {
                    runOnView { it.showError(R.string.error_unknown) }
                }
            }
        }
    }
}
