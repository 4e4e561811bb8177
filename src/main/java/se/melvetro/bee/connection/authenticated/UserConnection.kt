/*
 * Sends the signed-in user's GraphQL requests (profile, account removal, mail confirmation,
 * payment keys, invoices) through one ApolloClient that is created lazily from NetworkConnection
 * and dropped on logout. Callback-style entry points launch a coroutine, build the operation and
 * pass it to a private helper. The helper enqueues the operation and reduces the outcome to a
 * RequestResult holding either a value or a RequestError, which the entry point maps to its
 * success or failure callback. Suspend entry points instead run on ioDispatcher through
 * runQuery/runMutation and throw RequestException. Profile fetches, profile updates and new
 * charging tokens are written to PersistenceStorage, and several paths refresh the token and retry
 * once on INTERNAL_SERVER_ERROR or GENERIC.
 */
package se.melvetro.bee.connection.authenticated

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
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
import se.melvetro.bee.type.UserInput
import se.melvetro.bee.util.LogoutManager

/**
 * Callback shapes for resendMailConfirmation: success receives the Boolean the server returned, so
 * false also arrives through the success callback.
 */
typealias ResponseResendMail = (Boolean) -> Unit
typealias ErrorResend = (RequestError) -> Unit

/**
 * Callback shapes for updateUser: success carries no value, because the updated fields are already
 * saved to persistenceStorage by updateUserMutation before it fires.
 */
typealias ResponseUpdateUser = () -> Unit
typealias ErrorUpdateUser = (RequestError) -> Unit

class UserConnection(
    private val networkConnection: NetworkConnection,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    navigationUtil: LogoutManager,
    private val persistenceStorage: PersistenceStorage
) : LogoutManager.LogoutListener {
    /**
     * Shared by every request except directPaymentChargeToken. It is filled on first use by
     * apolloClient() and reset to null by clearConnection, so the next request builds a new
     * client.
     */
    private var cachedClient: ApolloClient? = null
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Reflective Kotlin adapter that turns the CreateEphemeralKey result object into the JSON
     * string returned by createEphemeralKey.
     */
    private val ephemeralKeyAdapter: JsonAdapter<CreateEphemeralKeyMutation.CreateEphemeralKey> =
        moshi.adapter(CreateEphemeralKeyMutation.CreateEphemeralKey::class.java)

    init {
        // Registers with the LogoutManager at construction, so each logout reaches onLogout and
        // discards the cached client.
        navigationUtil.addLogoutListener(this)
    }

    override fun onLogout() {
        clearConnection()
    }

    fun clearConnection() {
        // Only forgets the reference; the next apolloClient() call asks
        // networkConnection.getConnection(true) for a new one.
        cachedClient = null
    }

    /**
     * If getConnection returns null, nothing is cached and the next call asks again. The private
     * request helpers then skip their whole block and report GENERIC through their onResult.
     */
    fun apolloClient(): ApolloClient? {
        // Storing a null result through also has the same effect as not caching, because the elvis
        // tries again on the next call.
        return cachedClient ?: networkConnection.getConnection(true).also {
            cachedClient = it
        }
    }

    /**
     * Fetches the current user with NETWORK_ONLY, so the HTTP cache is bypassed and stored details
     * always come from a live response.
     */
    private fun meQuery(query: UserQuery, onResult: (RequestResult<UserQuery.Me>) -> Unit) {
        try {
            (apolloClient() ?: return onResult(RequestResult(null, GENERIC))).run {
                query(query)?.toBuilder()
                    ?.apply { httpCachePolicy(HttpCachePolicy.NETWORK_ONLY) }
                    ?.build()?.enqueue(object : ApolloCall.Callback<UserQuery.UserData>() {
                        override fun onFailure(e: ApolloException) {
                            onResult(RequestResult(null, GENERIC))
                        }

                        override fun onNetworkError(e: ApolloNetworkException) {
                            onResult(RequestResult(null, NETWORK_ERROR))
                        }

                        override fun onResponse(response: Response<UserQuery.UserData>) {
                            // GraphQL errors in a delivered response are mapped by
                            // RequestError.fromResponse and reported on mainDispatcher. The other
                            // branches call onResult directly in the Apollo callback.
                            if (response.hasErrors()) {
                                // A new scope per call, bound to no lifecycle; it exists only to
                                // move this onResult onto mainDispatcher.
                                CoroutineScope(mainDispatcher + SupervisorJob())
                                    .launch { onResult(RequestResult(null, RequestError.fromResponse(response))) }
                            } else {
                                // Details are saved to persistenceStorage before onResult runs, so
                                // a caller reading storage in its success callback sees the new
                                // values.
                                response.data?.me?.let {
                                    persistenceStorage.updateUserDetails(
                                        it.name,
                                        it.phoneNumber,
                                        it.stripeCustomerId,
                                        it.blmsKeyId,
                                        it.emailIsVerified,
                                        it.stripeDefaultPaymentMethod,
                                        it.cardNumber,
                                        it.hasUnpaidInvoices,
                                        it.accountRemovalRequested
                                    )
                                    onResult(RequestResult(it, null))
                                } ?: kotlin.run {
                                    // A response without errors but with no me object is still a
                                    // failure, reported as GENERIC.
                                    onResult(RequestResult(null, GENERIC))
                                }
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building or enqueuing the call land here. Failures
            // after enqueue arrive later through onFailure or onNetworkError.
            CrashReporter.instance.recordException(e)
            e.printStackTrace()
            onResult(RequestResult(null, GENERIC))
        }
    }

    private fun removeAccountMutation(query: RemoveAccountMutation, onResult: (RequestResult<Boolean>) -> Unit) {
        try {
            (apolloClient() ?: return onResult(RequestResult(null, GENERIC))).run {
                mutate(query)?.enqueue(object : ApolloCall.Callback<RemoveAccountMutation.RemoveAccountMutationData>() {
                    override fun onFailure(e: ApolloException) {
                        onResult(RequestResult(null, GENERIC))
                    }

                    override fun onNetworkError(e: ApolloNetworkException) {
                        onResult(RequestResult(null, NETWORK_ERROR))
                    }

                    override fun onResponse(response: Response<RemoveAccountMutation.RemoveAccountMutationData>) {
                        if (response.hasErrors()) {
                            CoroutineScope(mainDispatcher + SupervisorJob())
                                .launch { onResult(RequestResult(null, RequestError.fromResponse(response))) }
                        } else {
                            // Any non-null Boolean, including false, is passed on as a result;
                            // removeAccount decides what false means.
                            response.data?.requestAccountRemoval()?.let {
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
            (apolloClient() ?: return onResult(RequestResult(null, GENERIC))).run {
                query(query)?.enqueue(object : ApolloCall.Callback<ResendMailConfirmationQuery.ResendMailConfirmationData>() {
                    override fun onFailure(e: ApolloException) {
                        onResult(RequestResult(null, GENERIC))
                    }

                    override fun onNetworkError(e: ApolloNetworkException) {
                        onResult(RequestResult(null, NETWORK_ERROR))
                    }

                    override fun onResponse(response: Response<ResendMailConfirmationQuery.ResendMailConfirmationData>) {
                        if (response.hasErrors()) {
                            CoroutineScope(mainDispatcher + SupervisorJob())
                                .launch { onResult(RequestResult(null, RequestError.fromResponse(response))) }
                        } else {
                            // Same reduction as removal: a non-null Boolean becomes the result,
                            // and missing data becomes GENERIC.
                            response.data?.resendMailConfirmation()?.let {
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
            (apolloClient() ?: return onResult(RequestResult(null, GENERIC))).run {
                mutate(query)?.enqueue(object : ApolloCall.Callback<UpdateUserMutation.Data?>() {
                    override fun onFailure(e: ApolloException) {
                        onResult(RequestResult(null, GENERIC))
                    }

                    override fun onNetworkError(e: ApolloNetworkException) {
                        onResult(RequestResult(null, NETWORK_ERROR))
                    }

                    override fun onResponse(response: Response<UpdateUserMutation.Data?>) {
                        if (response.hasErrors()) {
                            CoroutineScope(mainDispatcher + SupervisorJob())
                                .launch { onResult(RequestResult(null, RequestError.fromResponse(response))) }
                        } else {
                            // Only name, phone number and default payment method are written back
                            // to storage, taken from the server's updated user rather than from
                            // the input sent.
                            response.data?.updateUser?.let {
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
            // Uses the cached client, or throws GENERIC when no connection can be made. That
            // exception is raised before the try below, so it is not retried.
            val client = apolloClient()?:throw RequestException(GENERIC, message = "Error initializing connection")
            val stripeInput = StripeInput.builder().also {
                it.customerId(stripeCustomerId)
                it.apiVersion(currentApiVersion)
            }.build()
            val mutation = CreateEphemeralKeyMutation.builder().stripeInput(stripeInput).build()
            // The mutation result is serialized with ephemeralKeyAdapter, so callers receive JSON
            // text rather than the generated object.
            return@withContext ephemeralKeyAdapter.toJson(
                try {
                    client.runMutation(mutation)
                        .createEphemeralKey()
                } catch (e: RequestException) {
                    CrashReporter.instance.recordException(e)
                    // Retry once after refreshing the token on server errors or non-cancelled generic errors
                    if (e.requestError == INTERNAL_SERVER_ERROR
                        || (e.requestError == GENERIC && e.cause !is CancellationException)
                    ) {
                        networkConnection.refreshToken()
                        // The second attempt has no catch, so a RequestException from it
                        // propagates to the caller.
                        client.runMutation(mutation).createEphemeralKey()
                    } else {
                        // Other errors, and GENERIC errors caused by cancellation, are rethrown
                        // unchanged, so cancelling the coroutine does not trigger a token refresh
                        // and retry.
                        throw e
                    }
                }
            )
        }

    suspend fun directPaymentChargeToken(): String = withContext(ioDispatcher) {
        // Asks for a connection with false instead of using apolloClient(), so this call neither
        // reads nor fills cachedClient.
        val client = networkConnection.getConnection(false)?:throw RequestException(GENERIC, message = "Error initializing connection")
        val data = client.runMutation(DirectPaymentCreateChargingTokenMutation())
        // The token id is stored only when both chargingToken and its id are present, then
        // returned. If either is null, nothing is stored and GENERIC is thrown.
        data.chargingToken?.id?.also {
            persistenceStorage.setDirectPaymentKey(it)
        }?:throw RequestException(GENERIC)
    }

    /**
     * Loads invoices with NETWORK_FIRST and follows the same single refresh-and-retry rule as
     * createEphemeralKey; a failure on the retry propagates.
     */
    @Suppress("MagicNumber")
    suspend fun fetchInvoices(): List<InvoicesQuery.Invoice> = withContext(ioDispatcher) {
        val client = apolloClient()?:throw RequestException(GENERIC, message = "Error initializing connection")
        val query = InvoicesQuery.builder().build()
        val data = try {
            client.runQuery(query, HttpCachePolicy.NETWORK_FIRST).invoices
        } catch (e: RequestException) {
            CrashReporter.instance.recordException(e)
            if (e.requestError == INTERNAL_SERVER_ERROR
                || (e.requestError == GENERIC && e.cause !is CancellationException)
            ) {
                networkConnection.refreshToken()
                client.runQuery(query, HttpCachePolicy.NETWORK_FIRST).invoices
            } else {
                throw e
            }
        }
        // The invoice list from whichever attempt succeeded becomes the value of withContext.
        data
    }

    /**
     * The fetched user is not passed on; on success its fields are already in persistenceStorage,
     * saved by meQuery.
     */
    fun fetchMe(onRequestSuccess: () -> Unit, onRequestFailure: (RequestError) -> Unit) {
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
                // A false from the server is treated like an error and reported as GENERIC, so
                // onRequestSuccess runs only for a true result.
                if (error != null) onRequestFailure(error) else if (result.result == true) onRequestSuccess() else onRequestFailure(GENERIC)
            }
        }
    }

    // The members below run on the helpers above: scope is the main dispatcher, executeQuery and
    // executeMutation are the resend and update requests.
    private val scope = mainDispatcher

    private fun executeQuery(query: ResendMailConfirmationQuery, onResult: (RequestResult<Boolean>) -> Unit) =
        resendMailConfirmationQuery(query, onResult)

    private fun executeMutation(mutation: UpdateUserMutation, onResult: (RequestResult<UpdateUserMutation.UpdateUser>) -> Unit) =
        updateUserMutation(mutation, onResult)


    // ===========================================================
    // RESEND MAIL CONFIRMATION
    // ===========================================================
    fun resendMailConfirmation(
        onSuccess: ResponseResendMail,
        onError: ErrorResend
    ) {
        // The launch returns as soon as the query is enqueued, so this try/catch covers only
        // building and enqueuing; outcomes arrive later in the lambda.
        CoroutineScope(scope).launch {
            try {
                val query = ResendMailConfirmationQuery.builder().build()

                // Each outcome is dispatched to onSuccess or onError on the main dispatcher in its
                // own scope. The labelled returns make sure a result is never also reported as an
                // error.
                executeQuery(query) { result ->
                    result.result?.let { success ->
                        CoroutineScope(scope + SupervisorJob()).launch {
                            onSuccess(success)
                        }
                        return@executeQuery
                    }

                    result.error?.let { error ->
                        CoroutineScope(scope + SupervisorJob()).launch {
                            onError(error)
                        }
                        return@executeQuery
                    }
                }

            } catch (e: Exception) {
                CrashReporter.instance.recordException(e)
                e.printStackTrace()
                CoroutineScope(scope + SupervisorJob()).launch {
                    onError(RequestError.GENERIC)
                }
            }
        }
    }



    // ===========================================================
    // UPDATE USER → Update User Info/Payment Method
    // ===========================================================
    fun updateUser(
        name: String?,
        email: String?,
        phoneNumber: String?,
        stripeDefaultPaymentMethod: String?,
        onSuccess: ResponseUpdateUser,
        onError: ErrorUpdateUser
    ) {
        CoroutineScope(scope).launch {
            try {
                // Arguments left null fall back to the stored user. For example, calling with only
                // a new phone number sends the stored name, email and payment method with that
                // number. With no stored user, such fields stay null.
                val user = persistenceStorage.getUser()

                val finalName = name ?: user?.name
                val finalEmail = email ?: user?.email
                val finalPhone = phoneNumber ?: user?.phoneNumber
                val finalPayment = stripeDefaultPaymentMethod ?: user?.stripeDefaultPaymentMethod

                val userInput = UserInput.builder()
                    .name(finalName)
                    .email(finalEmail)
                    .phoneNumber(finalPhone)
                    .stripeDefaultPaymentMethod(finalPayment)
                    .build()

                val mutation = UpdateUserMutation.newBuilder()
                    .setUserUpdateInput(userInput)
                    .build()

                // A success from the first attempt ends the flow; errors go to the when below.
                executeMutation(mutation) { result ->

                    result.result?.let {
                        CoroutineScope(scope + SupervisorJob()).launch {
                            onSuccess()
                        }
                        return@executeMutation
                    }

                    result.error?.let { error ->

                        when (error) {
                            // Server-side failures: retry the mutation once after a token refresh
                            RequestError.INTERNAL_SERVER_ERROR, RequestError.GENERIC -> {
                                // Only these two errors get one more attempt, after
                                // networkConnection.refreshToken, with the same mutation. An error from
                                // that attempt goes straight to onError without a further retry.
                                networkConnection.refreshToken {

                                    // Reuses the already built mutation, so the retried request
                                    // carries the same merged field values as the first attempt.
                                    executeMutation(mutation) { retry ->
                                        retry.result?.let {
                                            CoroutineScope(scope + SupervisorJob()).launch {
                                                onSuccess()
                                            }
                                            return@executeMutation
                                        }

                                        retry.error?.let { retryError ->
                                            CoroutineScope(scope + SupervisorJob()).launch {
                                                onError(retryError)
                                            }
                                            return@executeMutation
                                        }
                                    }
                                }
                            }

                            else -> {
                                // Errors such as NETWORK_ERROR are not retried and go straight to
                                // onError.
                                CoroutineScope(scope + SupervisorJob()).launch {
                                    onError(error)
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // Reached only for exceptions raised while reading storage or building and
                // enqueuing the mutation, which are reported as GENERIC.
                CrashReporter.instance.recordException(e)
                e.printStackTrace()
                CoroutineScope(scope + SupervisorJob()).launch {
                    onError(RequestError.GENERIC)
                }
            }
        }
    }
}
