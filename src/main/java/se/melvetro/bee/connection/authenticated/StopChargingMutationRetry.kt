/*
 * Wraps one stop-charging mutation as a no-argument function, so a caller can hand it over to run
 * later as a retry. Each invocation sends the mutation again. On success it records the
 * CHARGE_STOP analytics event and then calls onDone, and on error it calls onError, with both
 * callbacks launched on the connection's main dispatcher.
 */
package se.melvetro.bee.connection.authenticated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import se.melvetro.bee.StopChargingMutation
import se.melvetro.bee.analytics.Analytics
import se.melvetro.bee.analytics.AnalyticsEvent
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.model.RequestResult

class StopChargingMutationRetry (private val connection: TransactionConnection,
                                 private val mutation: StopChargingMutation,
                                 private val onDone: () -> Unit,
                                onError: (RequestError?) -> Unit) : () -> Unit {

    private val onError: (RequestError?) -> Unit

    init {
        this.onError = onError
    }

    override fun invoke() {

        // A new scope is created on each invocation, so repeated calls never share a job.
        val mainDispatcher = connection.mainDispatcher + SupervisorJob()
        val coroutineScope = CoroutineScope(mainDispatcher)

        connection.stopChargingMutation(mutation) { retryResult: RequestResult<StopChargingMutation.StopCharging?> ->
            if (retryResult.result != null) {
                Analytics.track(AnalyticsEvent.CHARGE_STOP)
                coroutineScope.launch { onDone() }
            }
            else if (retryResult.error != null)
                coroutineScope.launch { onError(retryResult.error) }
        }
    }
}
