/*
 * Drives the start-charging screen through two independent paths: refresh asks the user connection
 * for the account and shows warnings, while startTransaction shows loading and then starts a
 * charge on the given EVSE off the main thread. A successful start is tracked in analytics and,
 * when it carries an external transaction id, opens the charging screen. A RequestException is
 * logged and recorded with the crash reporter and shown as an error message. Work runs on
 * ioDispatcher and every view update switches back to mainDispatcher.
 */
package se.melvetro.bee.ui.charge.start

import java.util.concurrent.CancellationException

import androidx.core.os.bundleOf

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.melvetro.bee.analytics.Analytics
import se.melvetro.bee.analytics.AnalyticsEvent
import se.melvetro.bee.analytics.AnalyticsParam
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException

/**
 * With a null connection or repository the matching call is skipped, so refresh does nothing and
 * startTransaction leaves the loading state with no result or error.
 */
class StartChargingPresenter2(
    private val repository: TransactionConnection?,
    private val connection: UserConnection?,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : BaseView<StartChargingView>(), StartChargingPresenter {

    /**
     * Holds the coroutine launched by the latest startTransaction call and is replaced on each
     * call.
     */
    private var job: Job? = null

    override fun refresh() {
        // Only the first callback reaches the view, to show the account warnings; a failed fetch
        // shows nothing.
        // fetchMe answers on a network thread, so the view is reached on the main thread.
        connection?.fetchMe(
            { CoroutineScope(mainDispatcher).launch { runOnView(CloseViewAction) } },
            { }
        )
    }

    /**
     * Only the four given values reach the repository, and only the EVSE id goes to analytics.
     */
    override fun startTransaction(keyId: String, evseId: String, countryCode: String, operatorName: String) {
        // Runs on the calling thread, so the loading state shows before any network work starts.
        runOnView(ShowLoadingAction)

        // Each call builds a new scope with its own SupervisorJob, and only RequestException is
        // caught inside it.
        job = CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            try {
                // This blocking call runs on the IO dispatcher.
                val charge = repository?.startChargingWithEvse(keyId, evseId, countryCode, operatorName)
                charge?.let {
                    Analytics.instance.track(
                        AnalyticsEvent.CHARGE_START, bundleOf(
                            AnalyticsParam.EVSE_ID.value to evseId
                        )
                    )
                    val transactionId = it.externalTransactionId
                    // A charge with no external id leaves the view in its loading state with
                    // nothing else shown.
                    if (transactionId != null) {
                        // The view is touched only on the main dispatcher.
                        withContext(mainDispatcher) {
                            runOnView { view: StartChargingView ->
                                view.openCharging(
                                    transactionId
                                )
                            }
                        }
                    }
                }
            } catch (e: RequestException) {
                // Cancelled requests are neither reported nor shown
                if (e.cause is CancellationException) return@launch

                // The log line carries the EVSE, country, operator and cause, but not the key id.
                with(CrashReporter.instance) {
                    log(
                        "Failed transactionConnection?.startChargingWithEvse: evseId $evseId | countryCode $countryCode" +
                                " | operatorName: $operatorName | exception: ${e.cause?.toString()}"
                    )
                    recordException(e)
                }
                // Errors reach the view on the main dispatcher, like the success path.
                withContext(mainDispatcher) {
                    // A request error with no messageId, or no request error at all, falls back to
                    // RequestError.GENERIC's message.
                    runOnView { view: StartChargingView ->
                        val messageId = e.requestError?.messageId ?: RequestError.GENERIC.messageId
                        view.showError(messageId)
                    }
                }
            }
        }
    }
}
