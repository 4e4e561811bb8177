/*
 * Fetches support data with a GraphQL client and hands the outcome to caller callbacks on the main
 * dispatcher. Construction registers the object with the logout manager, so a logout drops the
 * cached client and the next request builds a new one. requestSupport starts work on the IO
 * dispatcher and builds the query. executeSupportQuery enqueues it network-first and turns each
 * callback outcome into a RequestResult holding either data or an error. requestSupport then posts
 * success or failure.
 */
package se.melvetro.bee.connection.unauthenticated

import android.content.Context
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.melvetro.bee.SupportQuery
import se.melvetro.bee.connection.NetworkConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.model.RequestResult
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.util.LogoutManager

class SupportConnection(
    context: Context,
    private val networkConnection: NetworkConnection,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    navigationUtil: LogoutManager
) : LogoutManager.LogoutListener {

    init {
        // Passing this to the logout manager is what lets onLogout clear the cached client.
        navigationUtil.addLogoutListener(this)
    }

    private var apolloClient: ApolloClient? = null

    override fun onLogout() = clearClient()

    fun clearClient() {
        apolloClient = null
    }

    // Lazily creates the client and caches it until the next logout
    fun getApolloClient(): ApolloClient? {
        if (apolloClient == null) {
            // If getConnection returns null, the field stays null and the next call tries again.
            apolloClient = networkConnection.getConnection(false)
        }

        return apolloClient
    }

    private fun executeSupportQuery(
        supportQuery: SupportQuery,
        onResult: (RequestResult<SupportQuery.Support2>) -> Unit
    ) {
        try {
            // If no client is available, nothing is sent and onResult gets GENERIC.
            val client = getApolloClient() ?: return onResult(RequestResult(null, RequestError.GENERIC))
            // Each builder step is null-safe, so a null at any step means nothing is enqueued and
            // onResult is not called.
            client.query(supportQuery)
                ?.toBuilder()
                ?.httpCachePolicy(HttpCachePolicy.NETWORK_FIRST)
                ?.build()
                ?.enqueue(object : ApolloCall.Callback<SupportQuery.Data>() {

                    // Failures that are not network errors map to GENERIC.
                    override fun onFailure(exception: ApolloException) {
                        onResult(RequestResult(null, RequestError.GENERIC))
                    }

                    override fun onNetworkError(e: ApolloNetworkException) {
                        onResult(RequestResult(null, RequestError.NETWORK_ERROR))
                    }

                    override fun onResponse(response: Response<SupportQuery.Data>) {
                        if (response.hasErrors()) {
                            // This branch posts onResult to the main dispatcher, while the other
                            // branches call it directly on the thread that delivers the Apollo
                            // callback.
                            CoroutineScope(mainDispatcher + Job()).launch {
                                onResult(RequestResult(null, RequestError.fromResponse(response)))
                            }
                        } else {
                            // A missing data object and a null support field both report GENERIC.
                            response.data?.let { data ->
                                val support = data.support
                                if (support != null) {
                                    onResult(RequestResult(support, null))
                                } else {
                                    onResult(RequestResult(null, RequestError.GENERIC))
                                }
                            } ?: onResult(RequestResult(null, RequestError.GENERIC))
                        }
                    }

                })
        } catch (exception: Exception) {
            // This only covers exceptions thrown while building or enqueueing the call, not those
            // raised later inside the callbacks.
            CrashReporter.recordException(exception)
            exception.printStackTrace()
            onResult(RequestResult(null, RequestError.GENERIC))
        }
    }

    fun requestSupport(
        onRequestSuccess: (SupportQuery.Support2) -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        CoroutineScope(ioDispatcher + Job()).launch {
            try {
                val supportQuery = SupportQuery.builder().build()
                // A present result wins over any error; if both are null, neither caller callback
                // runs. Each callback is launched in its own scope with a new Job, so no caller
                // can cancel it.
                executeSupportQuery(supportQuery) { requestResult ->
                    requestResult.result?.let { response ->
                        CoroutineScope(mainDispatcher + Job()).launch { onRequestSuccess(response) }
                    } ?: requestResult.error?.let { error ->
                        CoroutineScope(mainDispatcher + Job()).launch { onRequestFailure(error) }
                    }
                }
            } catch (exception: Exception) {
                // This mainly catches failures from building the query, since executeSupportQuery
                // handles its own exceptions.
                CrashReporter.recordException(exception)
                exception.printStackTrace()
                CoroutineScope(mainDispatcher + Job()).launch {
                    onRequestFailure(RequestError.GENERIC)
                }
            }
        }
    }

}
