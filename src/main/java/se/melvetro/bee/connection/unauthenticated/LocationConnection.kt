/*
 * Runs four GraphQL queries through Apollo and turns each answer into a success or failure
 * callback for the caller. Each public get method builds its query inside a coroutine on
 * ioDispatcher and hands it to a private query method. That method enqueues the query on the
 * shared Apollo client and maps the outcome to a RequestResult. The public method then forwards
 * the list or the error to the caller's callbacks on mainDispatcher. The one client is created
 * lazily by getApolloClient and dropped on logout, so the next request builds a new one.
 */
package se.melvetro.bee.connection.unauthenticated

import android.content.Context
import android.util.Log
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
import se.melvetro.bee.ConnectorsByLocationQuery
import se.melvetro.bee.GetCapacitiesQuery
import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.LocationsQuery
import se.melvetro.bee.connection.NetworkConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.model.RequestResult
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.type.ConnectorSearchRequest
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.util.LogoutManager

/**
 * The constructor registers the instance with the given LogoutManager, so a logout reaching that
 * manager can call onLogout here; context is taken but not stored.
 */
class LocationConnection(
    context: Context,
    private val networkConnection: NetworkConnection,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    navigationUtil: LogoutManager,
    private val persistenceStorage: PersistenceStorage
) : LogoutManager.LogoutListener {

    /**
     * Null until the first getApolloClient call, and null again after clearClient; every query
     * method in this class goes through that getter rather than reading this field directly.
     */
    private var apolloClient: ApolloClient? = null

    init {
        navigationUtil.addLogoutListener(this)
    }

    /**
     * Dropping the client means the next request calls networkConnection.getConnection again, with
     * the token check read at that moment.
     */
    override fun onLogout() {
        clearClient()
    }

    /**
     * Maps one ConnectorsByLocationQuery call to exactly one RequestResult per outcome: GraphQL
     * errors become RequestError.fromResponse, a transport failure becomes NETWORK_ERROR, and
     * missing data or other Apollo failures become GENERIC.
     */
    private fun connectorsByLocationQuery(
        query: ConnectorsByLocationQuery,
        onResult: (RequestResult<List<ConnectorsByLocationQuery.Connector>>) -> Unit
    ) {
        try {
            // If getApolloClient returns null, nothing is sent and onResult gets GENERIC.
            val client = getApolloClient() ?: return onResult(RequestResult(null, RequestError.GENERIC))
            // Each step uses a safe call, so if any of them yields null the query is not enqueued
            // and onResult is not called.
            client.query(query)
                ?.toBuilder()
                ?.httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                ?.build()
                ?.enqueue(object : ApolloCall.Callback<ConnectorsByLocationQuery.Data>() {
                    override fun onResponse(response: Response<ConnectorsByLocationQuery.Data>) {
                        if (response.hasErrors()) {
                            // Only this branch posts onResult through a new coroutine on
                            // mainDispatcher; the other branches call it directly on whatever
                            // thread Apollo uses for callbacks.
                            CoroutineScope(mainDispatcher + Job()).launch {
                                onResult(
                                    RequestResult(
                                        null,
                                        RequestError.fromResponse(response)
                                    )
                                )
                            }
                            return
                        }

                        // Both a null data and a null connectorsByLocation or connector list fall
                        // through to GENERIC, so the caller cannot tell these two cases apart.
                        response.data?.let {
                            val connectors = it.connectorsByLocation?.connectors()
                            if (connectors != null) {
                                onResult(RequestResult(connectors, null))
                            } else {
                                onResult(RequestResult(null, RequestError.GENERIC))
                            }
                        } ?: onResult(RequestResult(null, RequestError.GENERIC))
                    }

                    // Keeping transport errors as NETWORK_ERROR lets callers tell them apart from
                    // server or parsing problems, which arrive as GENERIC.
                    override fun onNetworkError(e: ApolloNetworkException) {
                        onResult(
                            RequestResult(
                                null,
                                RequestError.NETWORK_ERROR
                            )
                        )
                    }

                    override fun onFailure(e: ApolloException) {
                        onResult(
                            RequestResult(
                                null,
                                RequestError.GENERIC
                            )
                        )
                    }

                })
        } catch (exception: Exception) {
            // This catch only sees exceptions thrown while building or enqueueing the call;
            // failures after enqueue arrive through onNetworkError or onFailure instead.
            CrashReporter.instance.recordException(exception)
            exception.printStackTrace()
            onResult(RequestResult(null, RequestError.GENERIC))
        }
    }

    /**
     * Follows the same mapping as connectorsByLocationQuery, but reads the top-level connectors
     * field of the answer.
     */
    private fun connectorsQuery(
        query: GetConnectorsQuery,
        onResult: (RequestResult<List<GetConnectorsQuery.Connector>>) -> Unit
    ) {
        try {
            val client = getApolloClient() ?: return onResult(RequestResult(null, RequestError.GENERIC))
            // NETWORK_ONLY below means each search or position request goes to the server, even
            // when an identical one was just made.
            client.query(query)
                ?.toBuilder()
                ?.httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                ?.build()
                ?.enqueue(object : ApolloCall.Callback<GetConnectorsQuery.Data>() {
                    override fun onResponse(response: Response<GetConnectorsQuery.Data>) {
                        if (response.hasErrors()) {
                            CoroutineScope(mainDispatcher + Job()).launch {
                                onResult(
                                    RequestResult(
                                        null,
                                        RequestError.fromResponse(response)
                                    )
                                )
                            }
                            return
                        }

                        response.data?.let {
                            val connectors = it.connectors()
                            if (connectors != null) {
                                onResult(RequestResult(connectors, null))
                            } else {
                                onResult(RequestResult(null, RequestError.GENERIC))
                            }
                        } ?: onResult(RequestResult(null, RequestError.GENERIC))
                    }

                    override fun onNetworkError(e: ApolloNetworkException) {
                        onResult(
                            RequestResult(
                                null,
                                RequestError.NETWORK_ERROR
                            )
                        )
                    }

                    override fun onFailure(e: ApolloException) {
                        onResult(
                            RequestResult(
                                null,
                                RequestError.GENERIC
                            )
                        )
                    }

                })
        } catch (exception: Exception) {
            CrashReporter.instance.recordException(exception)
            exception.printStackTrace()
            onResult(RequestResult(null, RequestError.GENERIC))
        }
    }

    /**
     * Uses CACHE_FIRST, so a stored HTTP response for this query is returned without a network
     * call when one exists.
     */
    private fun capacitiesQuery(
        query: GetCapacitiesQuery,
        onResult: (RequestResult<List<String>>) -> Unit
    ) {
        try {
            val client = getApolloClient() ?: return onResult(RequestResult(null, RequestError.GENERIC))
            client.query(query)
                ?.toBuilder()
                ?.httpCachePolicy(HttpCachePolicy.CACHE_FIRST)
                ?.build()
                ?.enqueue(object : ApolloCall.Callback<GetCapacitiesQuery.Data>() {
                    override fun onResponse(response: Response<GetCapacitiesQuery.Data>) {
                        if (response.hasErrors()) {
                            CoroutineScope(mainDispatcher + Job()).launch {
                                onResult(
                                    RequestResult(
                                        null,
                                        RequestError.fromResponse(response)
                                    )
                                )
                            }
                            return
                        }

                        // onResult returns Unit, which is not null, so the inner elvis only fires
                        // when data.capacities() is null.
                        response.data?.let { data ->
                            data.capacities()?.let {
                                onResult(RequestResult(it, null))
                            } ?: onResult(RequestResult(null, RequestError.GENERIC))
                        } ?: onResult(RequestResult(null, RequestError.GENERIC))
                    }

                    override fun onNetworkError(e: ApolloNetworkException) {
                        onResult(
                            RequestResult(
                                null,
                                RequestError.NETWORK_ERROR
                            )
                        )
                    }

                    override fun onFailure(e: ApolloException) {
                        // Only this failure handler logs the exception before it is reduced to
                        // GENERIC.
                        Log.e("LocationConnection", "onfailure -> ", e)
                        onResult(
                            RequestResult(
                                null,
                                RequestError.GENERIC
                            )
                        )
                    }
                })
        } catch (exception: Exception) {
            CrashReporter.instance.recordException(exception)
            exception.printStackTrace()
            onResult(RequestResult(null, RequestError.GENERIC))
        }
    }

    /**
     * Also CACHE_FIRST: repeating the same search and connector list can be answered from the HTTP
     * cache instead of the server.
     */
    private fun locationsQuery(
        query: LocationsQuery,
        onResult: (RequestResult<List<LocationsQuery.AllLocation>>) -> Unit
    ) {
        try {
            val client = getApolloClient() ?: return onResult(RequestResult(null, RequestError.GENERIC))
            client.query(query)
                ?.toBuilder()
                ?.httpCachePolicy(HttpCachePolicy.CACHE_FIRST)
                ?.build()
                ?.enqueue(object : ApolloCall.Callback<LocationsQuery.Data>() {
                    override fun onResponse(response: Response<LocationsQuery.Data>) {
                        if (response.hasErrors()) {
                            CoroutineScope(mainDispatcher + Job()).launch {
                                onResult(
                                    RequestResult(
                                        null,
                                        RequestError.fromResponse(response)
                                    )
                                )
                            }
                            return
                        }

                        response.data?.let {
                            val allLocations = it.allLocations()
                            if (allLocations != null) {
                                onResult(RequestResult(allLocations, null))
                            } else {
                                onResult(RequestResult(null, RequestError.GENERIC))
                            }
                        } ?: onResult(RequestResult(null, RequestError.GENERIC))
                    }

                    override fun onNetworkError(e: ApolloNetworkException) {
                        onResult(
                            RequestResult(
                                null,
                                RequestError.NETWORK_ERROR
                            )
                        )
                    }

                    override fun onFailure(e: ApolloException) {
                        onResult(
                            RequestResult(
                                null,
                                RequestError.GENERIC
                            )
                        )
                    }
                })
        } catch (exception: Exception) {
            CrashReporter.instance.recordException(exception)
            exception.printStackTrace()
            onResult(RequestResult(null, RequestError.GENERIC))
        }
    }

    // Created lazily; the client is authenticated when a token is stored.
    fun getApolloClient(): ApolloClient? {
        // The token is read on every call, but it only matters when the client is built. An
        // existing client is returned unchanged, even if a token was stored or removed since,
        // until clearClient runs.
        val isAuthRequest = persistenceStorage.getToken() != null
        if (apolloClient == null) {
            apolloClient = networkConnection.getConnection(isAuthRequest)
        }

        return apolloClient
    }

    /**
     * Public as well as called from onLogout, so any holder of this object can force the next
     * request to build a fresh client.
     */
    fun clearClient() {
        apolloClient = null
    }

    /**
     * Neither callback fires if the result carries neither a list nor an error; each callback runs
     * at most once per call.
     */
    fun getCapacities(
        onRequestSuccess: (List<String>) -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        // Each call gets its own scope and Job, and nothing in this class keeps or cancels them,
        // so the request runs to the end regardless of the caller.
        CoroutineScope(ioDispatcher + Job()).launch {
            try {
                val query = GetCapacitiesQuery.builder().build()

                // The result may arrive on Apollo's callback thread, so both branches switch to
                // mainDispatcher before calling the caller's code.
                capacitiesQuery(query) { result ->
                    if (result.result != null) {
                        CoroutineScope(mainDispatcher + Job()).launch {
                            onRequestSuccess.invoke(result.result)
                        }
                    } else if (result.error != null) {
                        CoroutineScope(mainDispatcher + Job()).launch {
                            onRequestFailure.invoke(result.error)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Reached only by exceptions from building the query; capacitiesQuery catches its
                // own exceptions and reports them through its callback.
                CrashReporter.instance.recordException(exception)
                exception.printStackTrace()
                CoroutineScope(mainDispatcher + Job()).launch { onRequestFailure.invoke(RequestError.GENERIC) }
            }
        }
    }

    /**
     * For example, search "A" with a null position sends a search query, while search "A" with
     * position p sends only the position query.
     */
    fun getConnectors(
        search: String?,
        position: ConnectorSearchRequest?,
        onRequestSuccess: (List<GetConnectorsQuery.Connector>) -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        CoroutineScope(ioDispatcher + Job()).launch {
            try {
                // A position, when given, replaces the search term; with neither nothing is requested.
                var query: GetConnectorsQuery? = null
                if (search != null) {
                    query = GetConnectorsQuery
                        .builder()
                        .search(search)
                        .build()
                }

                // The search-only query built above, if any, is overwritten here and never sent.
                if (position != null) {
                    query = GetConnectorsQuery
                        .builder()
                        .position(position)
                        .build()
                }

                // When query stays null, neither onRequestSuccess nor onRequestFailure is called.
                query?.let {
                    connectorsQuery(
                        it
                    ) { result ->
                        if (result.result != null) {
                            CoroutineScope(mainDispatcher + Job()).launch {
                                onRequestSuccess.invoke(result.result)
                            }
                        } else CoroutineScope(mainDispatcher + Job()).launch {
                            result.error?.let { onRequestFailure(it) }
                        }
                    }
                }
            } catch (exception: Exception) {
                CrashReporter.instance.recordException(exception)
                exception.printStackTrace()
                CoroutineScope(mainDispatcher + Job()).launch { onRequestFailure.invoke(RequestError.GENERIC) }
            }
        }
    }

    /**
     * locationId goes into the query as given; an empty string is not checked and is sent to the
     * server like any other value.
     */
    fun getConnectorsByLocation(
        locationId: String,
        onRequestSuccess: (List<ConnectorsByLocationQuery.Connector>) -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        CoroutineScope(ioDispatcher + Job()).launch {
            try {
                val query = ConnectorsByLocationQuery
                    .builder()
                    .setLocationId(locationId)
                    .build()

                // A GraphQL error here reaches mainDispatcher twice in a row: once inside
                // connectorsByLocationQuery and again here before onRequestFailure runs.
                connectorsByLocationQuery(query) { result ->
                    if (result.result != null) {
                        CoroutineScope(mainDispatcher + Job()).launch {
                            onRequestSuccess.invoke(result.result)
                        }
                    } else
                        CoroutineScope(mainDispatcher + Job()).launch {
                            // If the result carries neither connectors nor an error, this
                            // coroutine runs but calls nothing.
                            result.error?.let { onRequestFailure(it) }
                        }
                }
            } catch (exception: Exception) {
                CrashReporter.instance.recordException(exception)
                exception.printStackTrace()
                CoroutineScope(mainDispatcher + Job()).launch { onRequestFailure.invoke(RequestError.GENERIC) }
            }
        }
    }

    /**
     * search and connectors are passed to the query unchanged; an empty connectors list is sent as
     * an empty list.
     */
    fun getLocations(
        search: String,
        connectors: List<String>,
        onRequestSuccess: (List<LocationsQuery.AllLocation>) -> Unit,
        onRequestFailure: (RequestError) -> Unit
    ) {
        CoroutineScope(ioDispatcher + Job()).launch {
            try {
                // includeRoaming is fixed to true, so callers of getLocations cannot leave roaming
                // locations out.
                val query = LocationsQuery
                    .builder()
                    .search(search)
                    .connectors(connectors)
                    .includeRoaming(true)
                    .build()

                // Because of CACHE_FIRST in locationsQuery, onRequestSuccess may receive a stored
                // answer rather than a fresh one for a repeated search.
                locationsQuery(query) { result ->
                    if (result.result != null) {
                        CoroutineScope(mainDispatcher + Job()).launch {
                            onRequestSuccess.invoke(result.result)
                        }
                    } else if (result.error != null) {
                        CoroutineScope(mainDispatcher + Job()).launch {
                            onRequestFailure.invoke(result.error)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Covers only exceptions from the query builder; errors from locationsQuery come
                // back through its RequestResult and the branches above.
                CrashReporter.instance.recordException(exception)
                exception.printStackTrace()
                CoroutineScope(mainDispatcher + Job()).launch { onRequestFailure.invoke(RequestError.GENERIC) }
            }
        }
    }
}
