package se.melvetro.bee.connection

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import se.melvetro.bee.RefreshTokensMutation
import se.melvetro.bee.connection.model.AuthInterceptor
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.LogoutManager

/**
 * This class is central point to manage network connection to server. It supports these features:
 * - initialise the connection with or without authorisation
 * - disconnect already existing connection
 * - set/update auth token of the authorised connection
 * - refresh token
 */

class NetworkConnection(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val navigationUtil: LogoutManager,
    private val persistenceStorage: PersistenceStorage
) : LogoutManager.LogoutListener {
    init {
        navigationUtil.addLogoutListener(this)
    }

    private var publicClient: ApolloClient? = null
    private var authClient: ApolloClient? = null
    private var authInterceptor: AuthInterceptor? = null

    private var refreshJob: Deferred<Boolean>? = null

    /**
     * Create connection to server, without auth interceptor
     */
    private fun createPublicConnection() {
        val client = buildBasicClient() ?: return DialogHelper.showUnknownErrorDialog()

        publicClient = ApolloClient.builder()
            .apply {
                okHttpClient(client)
                serverUrl(url("https://server.example/api/v1"))
                subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(url("wss://server.example/api/v1"), client))
            }
            .build()
    }

    /**
     * Create connection to server, with auth interceptor using the stored token, it will be updated
     */
    private fun createAuthConnection() {
        // Must be set before buildAuthClient, which reads authInterceptor.
        authInterceptor = AuthInterceptor(persistenceStorage.token)

        // If no client can be built, logout runs, an error dialog is shown and authClient stays
        // null.
        val client = buildAuthClient() ?: return DialogHelper.showUnknownErrorDialog()

        authClient = ApolloClient.builder()
            .apply {
                okHttpClient(client)
                serverUrl(url("https://server.example/api/v1"))
            }
            .build()
    }

    /**
     * The system property bee.server.url (an http URL) points both clients at another server; the
     * WebSocket URL is derived from it. Without it the given URL is used.
     */
    private fun url(default: String) = System.getProperty("bee.server.url")
        ?.let { if (default.startsWith("ws")) it.replaceFirst("http", "ws") else it } ?: default

    /**
     * @return [OkHttpClient] with auth interceptor, or null after logging out if there is no interceptor
     */
    private fun buildAuthClient() = authInterceptor?.let {
        newClientBuilder().addInterceptor(it)
            .build()
    } ?: let {
        navigationUtil.logout()
        null
    }

    /**
     * @return basic [OkHttpClient]
     */
    private fun buildBasicClient() = newClientBuilder().build()

    /**
     * 60 s connect and read timeouts. Every client also adds the language header.
     */
    private fun newClientBuilder() =
        OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(
        60L,
        TimeUnit.SECONDS
    ).apply {
        addInterceptor(LanguageHeaderInterceptor())
    }

    /**
     * Registered in init, so every logout drops both connections. The next getConnection call
     * rebuilds them from the stored token.
     */
    override fun onLogout() {
        disconnect()
    }

    /**
     * @return current authorised or public connection, if null creates the new one
     */
    @Synchronized
    fun getConnection(authenticated: Boolean) = when(authenticated) {
            // Connections are created lazily. The result is null when creation failed.
            true -> authClient ?: run {
                createAuthConnection()
                authClient
            }
            false -> publicClient ?: run {
                createPublicConnection()
                publicClient
            }


        }

    /**
     * Disconnect and reset [authClient] and [publicClient]
     */
    fun disconnect() {
        publicClient?.clearHttpCache()
        publicClient?.clearNormalizedCache()
        publicClient = null
        authClient?.clearHttpCache()
        authClient?.clearNormalizedCache()
        authClient = null
    }

    /**
     * Set auth token on the auth interceptor
     *
     * @param token new auth token
     */
    fun setAuthToken(token: String?) {
        authClient?.let {
            // Locks on the current auth connection. Without an auth connection the token is not
            // set.
            synchronized(it) {
                authInterceptor?.authToken = token
            }
        }
    }

    /**
     * Refresh token ONLY if it's not already refreshing. If it is, wait for the current refresh to finish!
     *
     * @return whether the refresh this call waited for succeeded
     */
    suspend fun refreshToken(): Boolean {
        // Reads refreshJob under a lock, then starts a new refresh when none exists or the last one
        // has finished, or takes the one still active. Every caller, the one that starts the
        // refresh too, then waits for it to finish.
        val runningJob = synchronized(this) {
            val refreshTokenInternalJob = refreshJob
            when {
                refreshTokenInternalJob == null -> {
                    // if refreshJob is null, refresh token is not running
                    refreshJob = refreshTokenInternal()
                }
                refreshTokenInternalJob.isActive -> {
                }
                else -> {
                    refreshJob = refreshTokenInternal()
                }
            }
            refreshJob
        }
        return runningJob?.await() ?: false
    }

    /**
     * Refresh token in background and call [onRequestSuccess] on the main dispatcher afterwards
     */
    fun refreshToken(onRequestSuccess: () -> Unit) {
        // onRequestSuccess runs after refreshToken() returns, and only when the refresh succeeded.
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            if (!refreshToken()) return@launch
            CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                onRequestSuccess()
            }
        }
    }

    /**
     * @return job running the token refresh, completing with whether it succeeded
     */
    private fun refreshTokenInternal() = CoroutineScope(ioDispatcher + SupervisorJob()).async {
        // String templates below turn a missing token into the text "null" rather than failing.
        val oldAccessToken = persistenceStorage.token
        val oldRefreshToken = persistenceStorage.user?.refreshToken

        val query = RefreshTokensMutation(
            "$oldAccessToken",
            "$oldRefreshToken"
        )

        try {
            // The refresh request uses the connection without the auth interceptor.
            val response = getConnection(false)
                ?.mutate(query)
                ?.await()

            response?.data?.refreshTokens()?.let {
                // This only updates an existing auth connection. A connection created later reads
                // the token that updateTokens stores.
                setAuthToken(it.token())
                persistenceStorage.updateTokens("${it.token()}", "${it.refreshToken()}")
                // token refresh successful
                return@async true
            }
        } catch (ignore: Exception) {
            // continue to error
        }

        // token refresh failed, logout
        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
            navigationUtil.logout()
        }
        false
    }

    private class LanguageHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // An exception while adding headers sends the original request unchanged.
            val newRequest = try {
                // Modify the request
                val requestBuilder = request.newBuilder()
                    .method(request.method, request.body)
                requestBuilder.addHeader(
                    "Accept-Language",
                    ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0).language
                )
                    .addHeader("App-Version", "1.5.13")

                requestBuilder.build()
            } catch (e: Exception) {
                // Fall back to the unmodified request
                request
            }
            // Continue with the modified request
            return chain.proceed(newRequest)
        }
    }
}
