/*
 * Stops a charging transaction by sending a stop-charging mutation built from its external
 * transaction id, then reports the outcome through the caller's callbacks. A result tracks an
 * analytics event and calls onDone. Errors either get one token refresh and resend, or go straight
 * to onError. Exceptions thrown while building or sending are recorded and surfaced as a generic
 * error.
 */
package se.melvetro.bee.connection.authenticated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.melvetro.bee.StopChargingMutation
import se.melvetro.bee.analytics.Analytics
import se.melvetro.bee.analytics.AnalyticsEvent
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.connection.components.RequestError

internal fun TransactionConnection.StopChargingJob(
    externalTransactionId: String,
    onDone: () -> Unit,
    onError: (RequestError) -> Unit,

    ) {
    try {
        val mutation = StopChargingMutation.newBuilder().setExternalTransactionId(externalTransactionId).build()
        stopChargingMutation(mutation) { result ->
            result.result?.let { _ ->
                Analytics.track(AnalyticsEvent.CHARGE_STOP)
                // Callbacks are launched on a new scope with mainDispatcher, so onDone and onError
                // run there instead of on the response callback's thread.
                CoroutineScope(mainDispatcher + Job()).launch {
                    onDone()
                }
            } ?: result.error?.let { error ->
                when (error) {
                    // Server and generic errors refresh the token and send the mutation once more;
                    // every other error is reported right away.
                    RequestError.INTERNAL_SERVER_ERROR, RequestError.GENERIC -> networkConnection.refreshToken {
                        stopChargingMutation(mutation) { retried ->
                            if (retried.result != null) Analytics.track(AnalyticsEvent.CHARGE_STOP)
                            CoroutineScope(mainDispatcher + Job()).launch {
                                // On the retry, a SUCCESS error code also counts as done; with no
                                // retried error, the original error is passed on.
                                if (retried.result != null || retried.error == RequestError.SUCCESS) onDone()
                                else onError(retried.error ?: error)
                            }
                        }
                    }
                    // SUCCESS calls onDone directly in the response callback, without launching on
                    // mainDispatcher.
                    RequestError.SUCCESS -> onDone()
                    else -> CoroutineScope(mainDispatcher + Job()).launch {
                        onError(error)
                    }
                }
            }
        }
    } catch (e: Exception) {
        CrashReporter.recordException(e)
        e.printStackTrace()
        CoroutineScope(mainDispatcher + Job()).launch {
            onError(RequestError.GENERIC)
        }
    }
}
