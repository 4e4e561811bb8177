/*
 * Fetches charge data records for one key within a time window and delivers the outcome through
 * callbacks on the connection's main dispatcher. The query is built once and reused. An internal
 * server error or generic error triggers one second attempt, while any other error goes straight
 * to onError.
 */
package se.melvetro.bee.connection.authenticated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.model.RequestResult

fun TransactionConnection.chargeDataRecordsJob(
        keyId: String,
        endTime: String,
        startTime: String,
        onResult: (TransactionsGetCDRsByKeyIdQuery.CdrsResult?) -> Unit,
        onError: (RequestError?) -> Unit
) {

    // Each call gets its own scope. The SupervisorJob stops a failure in one launched callback
    // from cancelling the other launched callbacks.
    val mainDispatcher = this.mainDispatcher + SupervisorJob()
    val coroutineScope = CoroutineScope(mainDispatcher)

    try {

        val query = TransactionsGetCDRsByKeyIdQuery.builder()
                .keyId(keyId)
                .endTime(endTime)
                .startTime(startTime)
                .build()

        // If the response carries neither a result nor an error, neither callback is invoked.
        chargeDataRecordsQuery(query) { result: RequestResult<TransactionsGetCDRsByKeyIdQuery.CdrsResult?> ->

            if (result.result != null) {

                coroutineScope.launch { onResult(result.result) }

            } else if (result.error != null) {

                if (result.error == RequestError.INTERNAL_SERVER_ERROR
                        || result.error == RequestError.GENERIC) {

                    // Server-side failures are retried once through the network connection
                    networkConnection.refreshToken {

                        // The retry reuses the same query object, and its outcome is final: a
                        // second error goes to onError with no further attempt.
                        chargeDataRecordsQuery(query) { retryResult: RequestResult<TransactionsGetCDRsByKeyIdQuery.CdrsResult?> ->

                            if (retryResult.result != null)
                                coroutineScope.launch { onResult(retryResult.result) }
                            else if (retryResult.error != null)
                                coroutineScope.launch { onError(retryResult.error) }

                        }

                    }

                } else coroutineScope.launch { onError(result.error) }

            }

        }

    } catch (ex: Exception) {
        // Only exceptions raised synchronously inside the try block end up here, and the caller
        // then receives GENERIC instead of the exception itself.
        CrashReporter.instance.recordException(ex)
        ex.printStackTrace()
        coroutineScope.launch { onError(RequestError.GENERIC) }
    }
}
