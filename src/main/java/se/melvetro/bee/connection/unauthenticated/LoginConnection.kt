/*
 * Runs the account requests made before sign-in (login, registration, password reset and the terms
 * query) against a GraphQL client that is built lazily and cached. Each public request method
 * builds a mutation inside a new coroutine on the I/O dispatcher and hands it to a private perform
 * method. That method enqueues the mutation and folds the outcome into a RequestResult carrying
 * either a result or a RequestError. The public method then calls the caller's success or failure
 * callback on the main dispatcher. After a successful login or registration the user's tokens are
 * saved to persistence storage, the cached client is dropped and the network connection is
 * disconnected. A logout clears the cached client the same way, through the listener registered at
 * construction.
 */
package se.melvetro.bee.connection.unauthenticated

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import se.melvetro.bee.LoginMutation
import se.melvetro.bee.RegisterMutation
import se.melvetro.bee.ResetPasswordMutation
import se.melvetro.bee.TermsQuery
import se.melvetro.bee.connection.NetworkConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.connection.components.runQuery
import se.melvetro.bee.connection.model.RequestResult
import se.melvetro.bee.analytics.Analytics
import se.melvetro.bee.analytics.AnalyticsEvent
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.model.User
import se.melvetro.bee.type.RegisterInput
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.util.LogoutManager

/**
 * Registers itself as a logout listener while being constructed; nothing in this class removes
 * that registration.
 */
class LoginConnection(
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher,
        private val networkConnection: NetworkConnection,
        navigationUtil: LogoutManager,
        private val persistenceStorage: PersistenceStorage
) : LogoutManager.LogoutListener {
    /**
     * Cached client. It is null until getApolloClient first builds one, and again after
     * clearApolloClient, which login, register and onLogout call.
     */
    private var apolloClient: ApolloClient? = null

    init {
        navigationUtil.addLogoutListener(this)
    }

    override fun onLogout() {
        clearApolloClient()
    }

    fun clearApolloClient() {
        apolloClient = null
    }

    /**
     * Returns the cached client, or asks the network connection for one and caches it. A null from
     * getConnection is stored as null, so the next call asks again. Callers treat null as a
     * GENERIC failure or, in getTerms, as no terms.
     */
    fun getApolloClient(): ApolloClient? {
        var client = apolloClient
        if (client == null) {
            client = networkConnection.getConnection(false)
            apolloClient = client
        }

        return client
    }

    fun login(email: String, password: String, onRequestSuccess: () -> Unit, onRequestFailure: (RequestError) -> Unit) {
        // Each call launches in its own new scope with a SupervisorJob that this class never
        // cancels, so the request runs to completion even if the caller goes away.
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            try {
                val mutation = LoginMutation.builder().apply {
                    setEmailAddress(email)
                    setPassword(password)
                }.build()

                // This block runs wherever performLogin invokes onComplete: on the client's
                // callback thread, on mainDispatcher for GraphQL errors, or on this coroutine for
                // early failures. That is why every outcome is posted to mainDispatcher
                // explicitly.
                performLogin(mutation) { response ->
                    if (response.result != null) {
                        // Tokens are turned into strings with toString. Login reads them as
                        // properties, while register calls accessor methods, to match the two
                        // generated types.
                        persistenceStorage.user = User(
                                email,
                                response.result.token.toString(),
                                response.result.refreshToken.toString()
                        )
                        Analytics.track(AnalyticsEvent.LOGGED_IN)
                        // Clearing the client and disconnecting before onRequestSuccess means any
                        // request the caller starts from that callback gets a freshly built
                        // client.
                        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                            clearApolloClient()
                            networkConnection.disconnect()

                            onRequestSuccess()
                        }
                    } else if (response.error != null) {
                        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                            onRequestFailure(response.error)
                        }
                    }
                }

            } catch (exception: Exception) {
                // Catches failures from building the mutation and anything thrown on this
                // coroutine by performLogin's completion block. Exceptions thrown later inside the
                // enqueued callbacks run on another thread and do not reach here.
                CrashReporter.recordException(exception)

                exception.printStackTrace()

                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                    onRequestFailure(RequestError.GENERIC)
                }
            }
        }
    }

    /**
     * Same flow as login, but it wraps the credentials in a RegisterInput and tracks no analytics
     * event.
     */
    fun register(email: String, password: String, onRequestSuccess: () -> Unit, onRequestFailure: (RequestError) -> Unit) {
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            try {
                val mutation = RegisterMutation.builder().apply {
                    input(RegisterInput.builder().apply {
                        setEmailAddress(email)
                        setPassword(password)
                    }.build())
                }.build()
                performRegister(mutation) { response ->
                    if (response.result != null) {
                        // The token and refresh token are stored here just as on login. The cached
                        // client is dropped before onRequestSuccess, as on login.
                        persistenceStorage.user = User(
                                email,
                                response.result.token().toString(),
                                response.result.refreshToken().toString()
                        )
                        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                            clearApolloClient()
                            networkConnection.disconnect()
                            onRequestSuccess()
                        }
                    } else if (response.error != null) {
                        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                            onRequestFailure(response.error)
                        }
                    }
                }

            } catch (exception: Exception) {
                CrashReporter.recordException(exception)

                exception.printStackTrace()

                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                    onRequestFailure(RequestError.GENERIC)
                }
            }
        }
    }

    /**
     * Unlike login and register, success passes the server's Boolean to the caller, and nothing is
     * stored or cleared.
     */
    fun resetPassword(email: String, onRequestSuccess: (Boolean) -> Unit, onRequestFailure: (RequestError) -> Unit) {
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            try {
                val mutation = ResetPasswordMutation.newBuilder().apply {
                    emailAddress(email)
                }.build()

                performResetPassword(mutation) { response ->
                    if (response.result != null) {
                        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                            onRequestSuccess(response.result)
                        }
                    } else if (response.error != null) {
                        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                            onRequestFailure(response.error)
                        }
                    }
                }

            } catch (exception: Exception) {
                CrashReporter.recordException(exception)

                exception.printStackTrace()

                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                    onRequestFailure(RequestError.GENERIC)
                }
            }
        }
    }

    /**
     * Maps each outcome of the login mutation to a RequestResult. Transport failures become
     * NETWORK_ERROR, and GraphQL errors become whatever RequestError.fromResponse returns. Other
     * Apollo failures, a missing payload, a null client or a synchronous exception become GENERIC.
     * If mutate returns null, nothing is enqueued and onComplete is never called.
     */
    private fun performLogin(mutation: LoginMutation, onComplete: (RequestResult<LoginMutation.Login>) -> Unit) {
        try {
            val client = getApolloClient() ?: return onComplete(RequestResult(result = null, error = RequestError.GENERIC))
            client.mutate(mutation)
                    ?.enqueue(object : ApolloCall.Callback<LoginMutation.Data>() {
                        override fun onNetworkError(e: ApolloNetworkException) {
                            onComplete(RequestResult(result = null, error = RequestError.NETWORK_ERROR))
                        }

                        override fun onFailure(exception: ApolloException) {
                            onComplete(RequestResult(result = null, error = RequestError.GENERIC))
                        }

                        override fun onResponse(response: Response<LoginMutation.Data>) {

                            // GraphQL errors win even when data is also present. Only this branch
                            // posts onComplete to mainDispatcher; the other branches call it on
                            // the callback thread.
                            if (response.hasErrors()) {
                                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                                    onComplete(RequestResult(result = null, error = RequestError.fromResponse(response)))
                                }
                                return
                            }

                            // A response with no errors but no login payload is reported as
                            // GENERIC rather than as success.
                            val loginData = response.data?.login
                            if (loginData != null) {
                                onComplete(RequestResult(result = loginData, error = null))
                            } else {
                                onComplete(RequestResult(result = null, error = RequestError.GENERIC))
                            }
                        }
                    })
        } catch (exception: Exception) {
            // Covers exceptions from getApolloClient, mutate and enqueue itself, which are raised
            // before any callback is registered.
            CrashReporter.recordException(exception)

            exception.printStackTrace()

            onComplete(RequestResult(result = null, error = RequestError.GENERIC))
        }
    }

    /**
     * Same mapping as performLogin, applied to the register payload. The generated data type here
     * is read through accessor methods rather than properties.
     */
    private fun performRegister(mutation: RegisterMutation, onComplete: (RequestResult<RegisterMutation.Register>) -> Unit) {
        try {
            val client = getApolloClient() ?: return onComplete(RequestResult(result = null, error = RequestError.GENERIC))
            client.mutate(mutation)
                    ?.enqueue(object : ApolloCall.Callback<RegisterMutation.RegisterMutationData>() {
                        override fun onNetworkError(e: ApolloNetworkException) {
                            onComplete(RequestResult(result = null, error = RequestError.NETWORK_ERROR))
                        }

                        override fun onFailure(exception: ApolloException) {
                            onComplete(RequestResult(result = null, error = RequestError.GENERIC))
                        }

                        override fun onResponse(response: Response<RegisterMutation.RegisterMutationData>) {

                            if (response.hasErrors()) {

                                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                                    onComplete(RequestResult(result = null, error = RequestError.fromResponse(response)))
                                }

                                return
                            }

                            val loginData = response.data()?.register()
                            if (loginData != null) {
                                onComplete(RequestResult(result = loginData, error = null))
                            } else {
                                onComplete(RequestResult(result = null, error = RequestError.GENERIC))
                            }
                        }
                    })
        } catch (exception: Exception) {
            CrashReporter.recordException(exception)

            exception.printStackTrace()

            onComplete(RequestResult(result = null, error = RequestError.GENERIC))
        }
    }

    /**
     * Same mapping as performLogin. A server result of false is still non-null, so it counts as
     * success and reaches onRequestSuccess as false.
     */
    private fun performResetPassword(mutation: ResetPasswordMutation, onComplete: (RequestResult<Boolean>) -> Unit) {
        try {
            val client = getApolloClient() ?: return onComplete(RequestResult(result = null, error = RequestError.GENERIC))
            client.mutate(mutation)
                    ?.enqueue(object : ApolloCall.Callback<ResetPasswordMutation.Data>() {
                        override fun onNetworkError(e: ApolloNetworkException) {
                            onComplete(RequestResult(result = null, error = RequestError.NETWORK_ERROR))
                        }

                        override fun onFailure(exception: ApolloException) {
                            onComplete(RequestResult(result = null, error = RequestError.GENERIC))
                        }

                        override fun onResponse(response: Response<ResetPasswordMutation.Data>) {

                            if (response.hasErrors()) {
                                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                                    onComplete(RequestResult(result = null, error = RequestError.fromResponse(response)))
                                }
                                return
                            }

                            val resetPasswordData = response.data?.resetPassword
                            if (resetPasswordData != null) {
                                onComplete(RequestResult(result = resetPasswordData, error = null))
                            } else {
                                onComplete(RequestResult(result = null, error = RequestError.GENERIC))
                            }
                        }
                    })
        } catch (exception: Exception) {
            CrashReporter.recordException(exception)

            exception.printStackTrace()

            onComplete(RequestResult(result = null, error = RequestError.GENERIC))
        }
    }

    /**
     * Suspends on the I/O dispatcher and returns the terms. It returns null when no client can be
     * built, when runQuery returns null, or when the result has no terms. For example, a first
     * RequestException with INTERNAL_SERVER_ERROR leads to exactly one more attempt with the same
     * query. A GENERIC error caused by a CancellationException, or another error such as
     * NETWORK_ERROR, is rethrown at once. Any exception from the second attempt propagates to the
     * caller.
     */
    suspend fun getTerms(): TermsQuery.Terms? = withContext(ioDispatcher) {
        val query = TermsQuery.builder().build()
        try {
            val client = getApolloClient() ?: return@withContext null
            client.runQuery(query)?.terms()
        } catch (exception: RequestException) {
            // Retry once on server errors and on generic errors not caused by cancellation
            if (exception.requestError != RequestError.INTERNAL_SERVER_ERROR
                    && (exception.requestError != RequestError.GENERIC
                            || exception.cause is CancellationException)) throw exception

            // The retry fetches the client through getApolloClient again, so it reuses the cached
            // client unless a login, registration or logout cleared it in the meantime.
            val client = getApolloClient() ?: return@withContext null
            client.runQuery(query)?.terms()
        }
    }
}
