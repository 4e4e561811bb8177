package se.melvetro.bee.connection.authenticated

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.squareup.moshi.f
import com.squareup.moshi.r
import g.a.a.i.p
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.melvetro.bee.CreateEphemeralKeyMutation
import se.melvetro.bee.DirectPaymentCreateChargingTokenMutation
import se.melvetro.bee.InvoicesQuery
import se.melvetro.bee.RemoveAccountMutation
import se.melvetro.bee.ResendMailConfirmationQuery
import se.melvetro.bee.UpdateUserMutation
import se.melvetro.bee.UserQuery
import se.melvetro.bee.connection.NetworkConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestError.GENERIC
import se.melvetro.bee.connection.components.RequestError.INTERNAL_SERVER_ERROR
import se.melvetro.bee.connection.components.RequestError.NETWORK_ERROR
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.connection.components.runMutation
import se.melvetro.bee.connection.components.runQuery
import se.melvetro.bee.connection.model.RequestResult
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.type.StripeInput
import se.melvetro.bee.util.LogoutManager

/**
 * Callbacks from the fetch methods arrive on different threads: error results from a response are
 * posted to mainDispatcher, while success, exception and missing-data results run on whichever
 * thread invokes the listener.
 */
class UserConnection(
    private val networkConnection: NetworkConnection,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    navigationUtil: LogoutManager,
    private val persistenceStorage: PersistenceStorage
) : LogoutManager.LogoutListener {
    /**
     * Holds one client between requests. It is set only on the first successful apolloClient()
     * call and dropped on logout or clearConnection().
     */
    private var cachedClient: g.a.a.b? = null
    private val moshi: r = r.a().a(com.squareup.moshi.w.a.b()).b()
    private val ephemeralKeyAdapter: f<CreateEphemeralKeyMutation.CreateEphemeralKey> =
        moshi.c(CreateEphemeralKeyMutation.CreateEphemeralKey::class.java)

    /**
     * Registering here ties the cached client to the session, so the next request after logout
     * builds a new client instead of reusing the old one.
     */
    init {
        navigationUtil.addLogoutListener(this)
    }

    override fun onLogout() {
        clearConnection()
    }

    fun clearConnection() {
        cachedClient = null
    }

    /**
     * If getConnection returns null, nothing is cached and the next call asks again. The private
     * request helpers then skip their whole block, so their onResult is never called.
     */
    fun apolloClient(): g.a.a.b? {
        return cachedClient ?: networkConnection.getConnection(true).also {
            cachedClient = it
        }
    }

    private fun meQuery(query: UserQuery, onResult: (RequestResult<UserQuery.Me>) -> Unit) {
        try {
            apolloClient()?.run {
                f(query)?.toBuilder()
                    ?.apply { a(g.a.a.i.u.a.b.a) }
                    ?.build()?.c(object : g.a.a.a.a<UserQuery.UserData>() {
                        override fun b(e: ApolloException) {
                            onResult(RequestResult(null, GENERIC))
                        }

                        override fun d(e: ApolloNetworkException) {
                            onResult(RequestResult(null, NETWORK_ERROR))
                        }

                        override fun f(response: p<UserQuery.UserData>) {
                            if (response.e()) {
                                // Only this branch is posted to mainDispatcher. The other outcomes
                                // below call onResult on the current thread.
                                CoroutineScope(mainDispatcher + SupervisorJob())
                                    .launch { onResult(RequestResult(null, RequestError.fromResponse(response))) }
                            } else {
                                // Stored details are written before onResult, so code reacting to
                                // success already sees them in persistenceStorage. A missing me()
                                // value is reported as GENERIC and nothing is stored.
                                response.b()?.me()?.let {
                                    persistenceStorage.updateUserDetails(
                                        it.name(),
                                        it.phoneNumber(),
                                        it.stripeCustomerId(),
                                        it.blmsKeyId(),
                                        it.emailIsVerified(),
                                        it.stripeDefaultPaymentMethod(),
                                        it.cardNumber(),
                                        it.hasUnpaidInvoices(),
                                        it.accountRemovalRequested()
                                    )
                                    onResult(RequestResult(it, null))
                                } ?: kotlin.run {
                                    onResult(RequestResult(null, GENERIC))
                                }
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or starting the call land here and are reported as
            // GENERIC, not NETWORK_ERROR.
            CrashReporter.instance.recordException(e)
            e.printStackTrace()
            onResult(RequestResult(null, GENERIC))
        }
    }

    private fun removeAccountMutation(query: RemoveAccountMutation, onResult: (RequestResult<Boolean>) -> Unit) {
        try {
            apolloClient()?.run {
                d(query)?.c(object : g.a.a.a.a<RemoveAccountMutation.RemoveAccountMutationData>() {
                    override fun b(e: ApolloException) {
                        onResult(RequestResult(null, GENERIC))
                    }

                    override fun d(e: ApolloNetworkException) {
                        onResult(RequestResult(null, NETWORK_ERROR))
                    }

                    override fun f(response: p<RemoveAccountMutation.RemoveAccountMutationData>) {
                        if (response.e()) {
                            CoroutineScope(mainDispatcher + SupervisorJob())
                                .launch { onResult(RequestResult(null, RequestError.fromResponse(response))) }
                        } else {
                            // Any non-null value counts as success, including false, so callers
                            // must check the Boolean itself.
                            response.b()?.requestAccountRemoval()?.let {
                                onResult(RequestResult(it, null))
                            } ?: kotlin.run {
                                onResult(RequestResult(null, GENERIC))
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            CrashReporter.instance.recordException(e)
            e.printStackTrace()
            onResult(RequestResult(null, GENERIC))
        }
    }

    private fun resendMailConfirmationQuery(query: ResendMailConfirmationQuery, onResult: (RequestResult<Boolean>) -> Unit) {
        try {
            apolloClient()?.run {
                f(query)?.c(object : g.a.a.a.a<ResendMailConfirmationQuery.ResendMailConfirmationData>() {
                    override fun b(e: ApolloException) {
                        onResult(RequestResult(null, GENERIC))
                    }

                    override fun d(e: ApolloNetworkException) {
                        onResult(RequestResult(null, NETWORK_ERROR))
                    }

                    override fun f(response: p<ResendMailConfirmationQuery.ResendMailConfirmationData>) {
                        if (response.e()) {
                            CoroutineScope(mainDispatcher + SupervisorJob())
                                .launch { onResult(RequestResult(null, RequestError.fromResponse(response))) }
                        } else {
                            response.b()?.resendMailConfirmation()?.let {
                                onResult(RequestResult(it, null))
                            } ?: kotlin.run {
                                onResult(RequestResult(null, GENERIC))
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            CrashReporter.instance.recordException(e)
            e.printStackTrace()
            onResult(RequestResult(null, GENERIC))
        }
    }

    private fun updateUserMutation(query: UpdateUserMutation, onResult: (RequestResult<UpdateUserMutation.UpdateUser>) -> Unit) {
        try {
            apolloClient()?.run {
                d(query)?.c(object : g.a.a.a.a<UpdateUserMutation.Data?>() {
                    override fun b(e: ApolloException) {
                        onResult(RequestResult(null, GENERIC))
                    }

                    override fun d(e: ApolloNetworkException) {
                        onResult(RequestResult(null, NETWORK_ERROR))
                    }

                    override fun f(response: p<UpdateUserMutation.Data?>) {
                        if (response.e()) {
                            CoroutineScope(mainDispatcher + SupervisorJob())
                                .launch { onResult(RequestResult(null, RequestError.fromResponse(response))) }
                        } else {
                            response.b()?.updateUser()?.let {
                                // Only name, phone number and default payment method are stored
                                // locally. Email and card id sent in the mutation are not written
                                // here.
                                persistenceStorage.updateUserBasicInfo(
                                    it.name(),
                                    it.phoneNumber(),
                                    it.stripeDefaultPaymentMethod()
                                )
                                onResult(RequestResult(it, null))
                            } ?: kotlin.run {
                                onResult(RequestResult(null, GENERIC))
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            CrashReporter.instance.recordException(e)
            e.printStackTrace()
            onResult(RequestResult(null, GENERIC))
        }
    }

    suspend fun createEphemeralKey(stripeCustomerId: String, currentApiVersion: String): String =
        withContext(ioDispatcher) {
            // A missing client surfaces to the suspending caller as a GENERIC RequestException,
            // not a null result.
            val client = apolloClient()?:throw RequestException(GENERIC, message = "Error initializing connection")
            val stripeInput = StripeInput.builder().also {
                it.customerId(stripeCustomerId)
                it.apiVersion(currentApiVersion)
            }.build()
            val mutation = CreateEphemeralKeyMutation.builder().stripeInput(stripeInput).build()
            // Whether it comes from the first attempt or the retry, the result goes through
            // ephemeralKeyAdapter before it is returned.
            return@withContext ephemeralKeyAdapter.e(
                try {
                    runMutation(client, mutation)
                        .createEphemeralKey()
                } catch (e: RequestException) {
                    CrashReporter.instance.recordException(e)
                    // Retry once after refreshing the token on server errors or non-cancelled generic errors
                    if (e.requestError == INTERNAL_SERVER_ERROR
                        || (e.requestError == GENERIC && e.cause !is CancellationException)
                    ) {
                        // Retries only once. The retry reuses the client obtained before the
                        // refresh, and a second failure propagates to the caller.
                        networkConnection.refreshToken()
                        runMutation(client, mutation).createEphemeralKey()
                    } else {
                        throw e
                    }
                }
            )
        }

    suspend fun directPaymentChargeToken(): String = withContext(ioDispatcher) {
        // Uses getConnection(false) directly and never reads or fills cachedClient, so this call
        // does not share the cached client.
        val client = networkConnection.getConnection(false)?:throw RequestException(GENERIC, message = "Error initializing connection")
        val data = runMutation(client, DirectPaymentCreateChargingTokenMutation())
        // The id is persisted before being returned. A null chargingToken or id throws GENERIC and
        // stores nothing.
        data.chargingToken()?.id()?.also {
            persistenceStorage.setDirectPaymentKey(it)
        }?:throw RequestException(GENERIC)
    }

    @Suppress("MagicNumber")
    suspend fun fetchInvoices(): List<InvoicesQuery.Invoice> = withContext(ioDispatcher) {
        val client = apolloClient()?:throw RequestException(GENERIC, message = "Error initializing connection")
        val query = InvoicesQuery.builder().build()
        val data = try {
            runQuery(client, query, g.a.a.i.u.a.b.c).invoices()
        } catch (e: RequestException) {
            CrashReporter.instance.recordException(e)
            // Same single retry after refreshing the token as in createEphemeralKey. Cancellation
            // and other errors are not retried.
            if (e.requestError == INTERNAL_SERVER_ERROR
                || (e.requestError == GENERIC && e.cause !is CancellationException)
            ) {
                networkConnection.refreshToken()
                runQuery(client, query, g.a.a.i.u.a.b.c).invoices()
            } else {
                throw e
            }
        }
        data
    }

    fun fetchMe(onRequestSuccess: () -> Unit, onRequestFailure: (RequestError) -> Unit) {
        // Each call gets its own scope that nothing cancels, so the request outlives the caller
        // and both callbacks may run after it is gone.
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            meQuery(UserQuery()) { result ->
                val error = result.error
                if (error != null) onRequestFailure(error) else onRequestSuccess()
            }
        }
    }

    fun removeAccount(onRequestSuccess: () -> Unit, onRequestFailure: (RequestError) -> Unit) {
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            removeAccountMutation(RemoveAccountMutation()) { result ->
                val error = result.error
                if (error != null) onRequestFailure(error) else onRequestSuccess()
            }
        }
    }

    fun resendMailConfirmation(
        onRequestSuccess: (Boolean) -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            resendMailConfirmationQuery(ResendMailConfirmationQuery()) { result ->
                val data = result.data
                // Success is decided by non-null data, not by the absence of an error. A false
                // value still goes to onRequestSuccess, and a null error falls back to GENERIC.
                if (data != null) onRequestSuccess(data) else onRequestFailure(result.error ?: GENERIC)
            }
        }
    }

    fun updateUser(
        name: String?,
        phone: String?,
        email: String?,
        cardId: String?,
        onRequestSuccess: () -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            // Null arguments are passed to the builder unchanged.
            val mutation = UpdateUserMutation.builder()
                .name(name)
                .phoneNumber(phone)
                .email(email)
                .cardId(cardId)
                .build()
            updateUserMutation(mutation) { result ->
                val error = result.error
                if (error != null) onRequestFailure(error) else onRequestSuccess()
            }
        }
    }
}
