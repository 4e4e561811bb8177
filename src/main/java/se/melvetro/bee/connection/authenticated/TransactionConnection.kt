/*
 * Wraps the app's charging and direct-payment GraphQL operations around Apollo clients obtained
 * from NetworkConnection. Callback-style entry points (stopCharging, fetchDataRecords) launch on
 * ioDispatcher and hand a built operation to an internal method, which enqueues the Apollo call
 * and maps its outcome to a RequestResult. Suspend methods switch to ioDispatcher and either
 * return the wanted field or throw RequestException. The key-scoped paths share the cached
 * apolloClient field. getClient fills that field on first use, and a logout empties it through
 * onLogout, so the first call after a logout builds a new client.
 */
package se.melvetro.bee.connection.authenticated

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.coroutines.toFlow
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.melvetro.bee.DirectPaymentActiveChargingSessionQuery
import se.melvetro.bee.DirectPaymentAttachPaymentMethodMutation
import se.melvetro.bee.DirectPaymentChargingStatusChangedQuery
import se.melvetro.bee.DirectPaymentConfirmPaymentMethodMutation
import se.melvetro.bee.DirectPaymentCreateChargingSessionMutation
import se.melvetro.bee.DirectPaymentSetReceiptEmailMutation
import se.melvetro.bee.DirectPaymentStartChargingMutation
import se.melvetro.bee.DirectPaymentStopChargingMutation
import se.melvetro.bee.GetActiveTransactionQuery
import se.melvetro.bee.StartChargingWithEvseMutation
import se.melvetro.bee.StopChargingMutation
import se.melvetro.bee.TransactionQuery
import se.melvetro.bee.TransactionsByKeyQuery
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery
import se.melvetro.bee.connection.NetworkConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.connection.components.runMutation
import se.melvetro.bee.connection.components.runQuery
import se.melvetro.bee.connection.model.RequestResult
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.util.LogoutManager

/**
 * Key-scoped calls go through the cached authenticated client and retry once after a token refresh.
 * Direct-payment calls build a non-subscription connection per call, have no retry, and let every
 * exception from the request reach the caller.
 */
class TransactionConnection(
    internal val networkConnection: NetworkConnection,
    private val ioDispatcher: CoroutineDispatcher,
    internal val mainDispatcher: CoroutineDispatcher,
    navigationUtil: LogoutManager
) : LogoutManager.LogoutListener {

    /**
     * Read and written only by getClient and clearClient. Null means the client has not been built
     * yet, or was cleared by a logout or a direct clearClient call.
     */
    private var apolloClient: ApolloClient? = null

    init {
        // Registering during construction means a logout at any later point drops the cached
        // client. The next key-scoped call then asks NetworkConnection for a new one instead of
        // reusing the old client.
        navigationUtil.addLogoutListener(this)
    }

    override fun onLogout() {
        clearClient()
    }

    /**
     * Maps the callback outcome as follows: onFailure gives GENERIC, onNetworkError gives
     * NETWORK_ERROR, and GraphQL errors give whatever RequestError.fromResponse derives. A
     * response with no data, or data without stopCharging, also gives GENERIC. Only a non-null
     * stopCharging is passed on as a success.
     */
    internal fun stopChargingMutation(
        stopChargingMutation: StopChargingMutation,
        onRequestResult: (RequestResult<StopChargingMutation.StopCharging>) -> Unit
    ) {
        try {
            // If getClient() returns null, nothing is sent and onRequestResult gets GENERIC.
            val client = getClient()
                ?: return onRequestResult(RequestResult(null, RequestError.GENERIC))
            client.mutate(stopChargingMutation)?.apply {
                enqueue(object : ApolloCall.Callback<StopChargingMutation.Data>() {
                    override fun onFailure(exception: ApolloException) {
                        onRequestResult(RequestResult(null, RequestError.GENERIC))
                    }

                    // Overriding this keeps connectivity failures apart from other failures.
                    // Apollo's default onNetworkError forwards to onFailure, so without this
                    // override the caller would see GENERIC here.
                    override fun onNetworkError(e: ApolloNetworkException) {
                        onRequestResult(RequestResult(null, RequestError.NETWORK_ERROR))
                    }

                    override fun onResponse(response: Response<StopChargingMutation.Data>) {
                        if (response.hasErrors()) {
                            response.let {
                                // Only this branch posts the result through a fresh scope on
                                // mainDispatcher. The other branches call onRequestResult directly
                                // on whatever thread Apollo delivers the callback on, so callers
                                // cannot rely on one thread.
                                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                                    onRequestResult(RequestResult(null, RequestError.fromResponse(it)))
                                }
                            }
                        } else {
                            if (response.data != null) {
                                // For example, a response whose data is present but whose
                                // stopCharging is null falls through the elvis operator and is
                                // reported as GENERIC.
                                response.data?.stopCharging?.let { data ->
                                    onRequestResult(RequestResult(data, null))
                                } ?: onRequestResult(RequestResult(null, RequestError.GENERIC))
                            } else {
                                onRequestResult(RequestResult(null, RequestError.GENERIC))
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // The try only covers building and enqueueing the call, because the callbacks run
            // later. An exception raised there is recorded and turned into GENERIC, so the caller
            // still gets a result.
            CrashReporter.instance.recordException(e)
            e.printStackTrace()
            onRequestResult(RequestResult(null, RequestError.GENERIC))
        }
    }

    internal fun chargeDataRecordsQuery(
        transactionsGetCDRsByKeyIdQuery: TransactionsGetCDRsByKeyIdQuery,
        onRequestResult: (RequestResult<TransactionsGetCDRsByKeyIdQuery.CdrsResult?>) -> Unit
    ) {
        try {
            // If getClient() returns null, the query is never enqueued and onRequestResult gets
            // GENERIC.
            val client = getClient()
                ?: return onRequestResult(RequestResult(null, RequestError.GENERIC))
            // NETWORK_FIRST makes Apollo fetch from the server first and fall back to the HTTP
            // cache only if the network fetch fails.
            client.query(transactionsGetCDRsByKeyIdQuery)?.toBuilder()?.apply {
                httpCachePolicy(HttpCachePolicy.NETWORK_FIRST)
            }?.build()?.apply {
                enqueue(object : ApolloCall.Callback<TransactionsGetCDRsByKeyIdQuery.Data>() {
                    override fun onFailure(exception: ApolloException) {
                        onRequestResult(RequestResult(null, RequestError.GENERIC))
                    }

                    override fun onNetworkError(e: ApolloNetworkException) {
                        onRequestResult(RequestResult(null, RequestError.NETWORK_ERROR))
                    }

                    // Uses the same outcome mapping as stopChargingMutation, with
                    // transactionsGetCDRsByKeyId as the field that must be non-null for success.
                    override fun onResponse(response: Response<TransactionsGetCDRsByKeyIdQuery.Data>) {
                        if (response.hasErrors()) {
                            response.let {
                                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                                    onRequestResult(RequestResult(null, RequestError.fromResponse(it)))
                                }
                            }
                        } else {
                            if (response.data != null) {
                                response.data?.transactionsGetCDRsByKeyId()?.let { data ->
                                    onRequestResult(RequestResult(data, null))
                                } ?: onRequestResult(RequestResult(null, RequestError.GENERIC))
                            } else {
                                onRequestResult(RequestResult(null, RequestError.GENERIC))
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // As in stopChargingMutation, a synchronous failure while setting up the query still
            // produces one GENERIC result instead of leaving the caller without a callback.
            CrashReporter.instance.recordException(e)
            e.printStackTrace()
            onRequestResult(RequestResult(null, RequestError.GENERIC))
        }
    }

    fun fetchDataRecords(
        keyId: String,
        startTime: String,
        endTime: String,
        onRequestSuccess: (TransactionsGetCDRsByKeyIdQuery.CdrsResult) -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        // The scope has its own SupervisorJob and no lifecycle owner, so nothing cancels it. The
        // coroutine finishes once the query is enqueued, and the callbacks arrive later from
        // Apollo.
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            val query = TransactionsGetCDRsByKeyIdQuery.builder().apply {
                keyId(keyId)
                startTime(startTime)
                endTime(endTime)
            }.build()
            chargeDataRecordsQuery(query) { result ->
                val data = result.result
                // A RequestResult with both result and error null still counts as a failure and is
                // reported as GENERIC.
                if (data != null) onRequestSuccess(data) else onRequestFailure(result.error ?: RequestError.GENERIC)
            }
        }
    }

    fun stopCharging(
        externalTransactionId: String,
        onRequestSuccess: () -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            val mutation = StopChargingMutation.newBuilder().apply {
                setExternalTransactionId(externalTransactionId)
            }.build()
            // Success only depends on a non-null StopCharging payload. The payload itself is
            // dropped, since onRequestSuccess takes no argument.
            stopChargingMutation(mutation) { result ->
                if (result.result != null) onRequestSuccess() else onRequestFailure(result.error ?: RequestError.GENERIC)
            }
        }
    }

    /**
     * Runs the mutation, retries once after a refresh for the error kinds listed below, and
     * returns the payload. It returns null if the server's field is null, or if getClient() yields
     * null on the retry.
     */
    suspend fun startChargingWithEvse(
        keyId: String,
        evseId: String,
        countryCode: String,
        operatorName: String
    ): StartChargingWithEvseMutation.StartChargingWithEvse? {
        return withContext(ioDispatcher) {
            val client = getClient()
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val mutation = StartChargingWithEvseMutation.newBuilder()
                .setKeyId(keyId)
                .setEvseId(evseId)
                .setCountryCode(countryCode)
                .setOperatorName(operatorName)
                .build()
            try {
                val result = client.runMutation(mutation).startChargingWithEvse

                // A payload that carries errorDescription is turned into INTERNAL_SERVER_ERROR
                // inside the try. It therefore takes the same refresh-and-retry path as a server
                // error. For example, a first reply with errorDescription set leads to logging,
                // refreshToken(), and one more mutation; a second errorDescription is then thrown
                // to the caller.
                if (result?.errorDescription != null) {
                    throw RequestException(
                        RequestError.INTERNAL_SERVER_ERROR,
                        IllegalArgumentException(result.errorDescription)
                    )
                }

                return@withContext result
            } catch (requestException: RequestException) {
                // The log records evseId, countryCode, operatorName and the cause, but not keyId.
                CrashReporter.instance.log(("Failed StartChargingWithEvseMutation.StartChargingWithEvse: " +
                        "evseId $evseId | countryCode $countryCode | operatorName: $operatorName" +
                        " | exception: " + requestException.cause?.toString())
                )
                CrashReporter.instance.recordException(requestException)

                // Only INTERNAL_SERVER_ERROR, or GENERIC not caused by coroutine cancellation,
                // triggers a refresh. NETWORK_ERROR, other kinds, and cancellation are rethrown at
                // once. Coroutine cancellation on the JVM uses
                // java.util.concurrent.CancellationException, which is why that import is the one
                // checked. Exceptions that are not RequestException are not caught at all.
                if (requestException.requestError == RequestError.INTERNAL_SERVER_ERROR ||
                    (requestException.requestError == RequestError.GENERIC && requestException.cause !is CancellationException)
                ) networkConnection.refreshToken() else throw requestException
            }

            // The retry calls getClient() again. If that returns null, the let is skipped and the
            // block evaluates to null, so the caller gets null rather than an exception. Failures
            // of this second attempt are not caught and propagate.
            getClient()?.runMutation(mutation)?.let { result ->
                if (result.startChargingWithEvse?.errorDescription != null) {
                    throw RequestException(
                        RequestError.INTERNAL_SERVER_ERROR,
                        IllegalArgumentException(result.startChargingWithEvse.errorDescription)
                    )
                }

                return@withContext result.startChargingWithEvse
            }
        }
    }

    suspend fun status(externalTransactionId: String): TransactionQuery.Transaction {
        return withContext(ioDispatcher) {
            val client = getClient()
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val query = TransactionQuery.builder().apply {
                setExternalTransactionId(externalTransactionId)
            }.build()

            try {
                // NETWORK_FIRST keeps the status fresh while the server is reachable.
                return@withContext client.runQuery(query, HttpCachePolicy.NETWORK_FIRST).transaction
            } catch (requestException: RequestException) {
                CrashReporter.instance.log("status() exception: " + requestException.cause?.toString() )
                CrashReporter.instance.recordException(requestException)

                // Uses the same retry rule as startChargingWithEvse: refresh only for
                // INTERNAL_SERVER_ERROR or a non-cancellation GENERIC, and rethrow everything
                // else.
                if (requestException.requestError == RequestError.INTERNAL_SERVER_ERROR ||
                    (requestException.requestError == RequestError.GENERIC && requestException.cause !is CancellationException)
                ) networkConnection.refreshToken() else throw requestException
            }

            // The retry reuses the client captured before refreshToken() instead of calling
            // getClient() again. Any exception from this attempt reaches the caller.
            return@withContext client.runQuery(query, HttpCachePolicy.NETWORK_FIRST).transaction
        }
    }

    suspend fun activeTransaction(): GetActiveTransactionQuery.ActiveTransaction? {
        return withContext(ioDispatcher) {
            val client = getClient() ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val query = GetActiveTransactionQuery.builder().build()
            try {
                return@withContext client.runQuery(query, HttpCachePolicy.NETWORK_FIRST).activeTransaction()
            } catch (requestException: RequestException) {
                CrashReporter.instance.log("activeTransaction() exception: " + requestException.cause?.toString())
                CrashReporter.instance.recordException(requestException)

                // Uses the same refresh condition as status(). Only a refreshable failure reaches
                // the second query below.
                if (requestException.requestError == RequestError.INTERNAL_SERVER_ERROR ||
                    (requestException.requestError == RequestError.GENERIC && requestException.cause !is CancellationException)
                ) networkConnection.refreshToken() else throw requestException
            }

            // Runs the second attempt on the same client object as the first, so a null
            // activeTransaction on either attempt is simply returned.
            return@withContext client.runQuery(query, HttpCachePolicy.NETWORK_FIRST).activeTransaction()
        }
    }

    suspend fun stopDirectPaymentCharging(
        session: String
    ): DirectPaymentStopChargingMutation.DirectPaymentStopCharging? {
        return withContext(ioDispatcher) {
            // Asks getConnection(false) on every call and never stores the result in apolloClient,
            // so clearClient and onLogout have no effect on the direct-payment methods.
            val client = networkConnection.getConnection(false)
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val mutation =
                DirectPaymentStopChargingMutation.builder().apply {
                    session(session)
                }.build()

            return@withContext client.runMutation(mutation).directPaymentStopCharging()
        }
    }

    suspend fun subscribeToDirectPaymentStatus(
        session: String
    ): Flow<Response<DirectPaymentChargingStatusChangedQuery.Data>> {
        return withContext(ioDispatcher) {
            val client = networkConnection.getConnection(false)
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val query =
                DirectPaymentChargingStatusChangedQuery.builder().apply {
                    session(session)
                }.build()

            // withContext only covers building the subscription call and its Flow. The
            // subscription runs when the returned Flow is collected, in the collector's context.
            return@withContext client.subscribe(query).toFlow()
        }
    }


    suspend fun startDirectPaymentCharging(
        session: String
    ): DirectPaymentStartChargingMutation.StartChargingResult {
        return withContext(ioDispatcher) {
            val client = networkConnection.getConnection(false)
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val mutation =
                DirectPaymentStartChargingMutation.builder().apply {
                    session(session)
                }.build()

            // Any RequestException or other failure from runMutation propagates unchanged, because
            // this method has no catch.
            return@withContext client.runMutation(mutation).result
        }
    }

    suspend fun setDirectPaymentSessionEmail(
        session: String,
        receiptEmail: String
    ): DirectPaymentSetReceiptEmailMutation.ReceiptEmailResult {
        return withContext(ioDispatcher) {
            val client = networkConnection.getConnection(false)
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val mutation =
                DirectPaymentSetReceiptEmailMutation.builder().apply {
                    session(session)
                    // Both session and receiptEmail are required, non-null arguments here, unlike
                    // in createDirectPaymentSession.
                    receiptEmail(receiptEmail)
                }.build()

            return@withContext client.runMutation(mutation).result
        }
    }

    suspend fun transactionsByKey(): TransactionsByKeyQuery.TransactionsByKey {
        return withContext(ioDispatcher) {
            val client = getClient()
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val query = TransactionsByKeyQuery.newBuilder().build()
            try {
                return@withContext client.runQuery(query, HttpCachePolicy.NETWORK_FIRST).transactionsByKey
            } catch (e: RequestException) {
                // Unlike status() and activeTransaction(), nothing is logged before the exception
                // is recorded.
                CrashReporter.instance.recordException(e)

                // Uses the same refresh condition as the other key-scoped suspend methods.
                if (e.requestError == RequestError.INTERNAL_SERVER_ERROR ||
                    (e.requestError == RequestError.GENERIC && e.cause !is CancellationException)
                ) networkConnection.refreshToken() else throw e
            }

            // Runs the retry on the pre-refresh client, and the exception from a second failure is
            // not caught.
            return@withContext client.runQuery(query, HttpCachePolicy.NETWORK_FIRST).transactionsByKey
        }
    }

    suspend fun activeDirectPaymentSession(
        token: String,
    ): DirectPaymentActiveChargingSessionQuery.DirectPaymentActiveChargingSession? {
        return withContext(ioDispatcher) {
            val client = networkConnection.getConnection(false)
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val query =
                DirectPaymentActiveChargingSessionQuery.builder().apply {
                    setToken(token)
                }.build()

            // runQuery is called without a cache policy here, unlike the NETWORK_FIRST key-scoped
            // queries, so whatever default runQuery applies is used.
            return@withContext client.runQuery(query).directPaymentActiveChargingSession()
        }
    }

    suspend fun createDirectPaymentSession(
        token: String,
        evse: String,
        receiptEmail: String?
    ): DirectPaymentCreateChargingSessionMutation.DirectPaymentCreateChargingSession {
        return withContext(ioDispatcher) {
            val client = networkConnection.getConnection(false)
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val mutation =
                DirectPaymentCreateChargingSessionMutation.builder().apply {
                    setToken(token)
                    setEvse(evse)
                    // receiptEmail may be null and is passed to the builder unchanged.
                    setReceiptEmail(receiptEmail)
                }.build()

            return@withContext client.runMutation(mutation).directPaymentCreateChargingSession
        }
    }

    suspend fun confirmDirectPaymentMethod(
        session: String
    ): Boolean? {
        return withContext(ioDispatcher) {
            val client = networkConnection.getConnection(false)
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val mutation =
                DirectPaymentConfirmPaymentMethodMutation.newBuilder().apply {
                    setSession(session)
                }.build()

            // The Boolean? is returned as the server gave it; a null is not turned into false.
            val confirmed = client.runMutation(mutation).directPaymentConfirmPaymentMethod

            return@withContext confirmed
        }
    }

    suspend fun attachDirectPaymentMethod(
        paymentMethod: String,
        session: String
    ): DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod {
        return withContext(ioDispatcher) {
            val client = networkConnection.getConnection(false)
                ?: throw RequestException(RequestError.GENERIC, message = "Error initializing connection")
            val mutation =
                DirectPaymentAttachPaymentMethodMutation.newBuilder().apply {
                    paymentMethod(paymentMethod)
                    session(session)
                }.build()

            client.runMutation(mutation).let {
                return@withContext it.directPaymentAttachPaymentMethod
            }
        }
    }

    // Lazily creates the authenticated client and caches it until logout
    fun getClient(): ApolloClient? {
        // If getConnection returns null, apolloClient stays null. Every later call then asks
        // NetworkConnection again until a client is built, and a built client is reused until
        // clearClient runs.
        return apolloClient ?: networkConnection.getConnection(authenticated = true).also { apolloClient = it }
    }

    fun clearClient() {
        // This is public, so it can drop the cached client without a logout. The next getClient
        // call rebuilds it.
        apolloClient = null
    }
}
