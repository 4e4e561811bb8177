/*
 * Checks token refresh in UserConnection and NetworkConnection against the server. Concurrent
 * calls whose tokens have expired share one refresh, and each call is retried. Four threads that
 * ask for the authorised connection at once get one client. When the server rejects the refresh,
 * the app clears the stored user and starts LoginActivity. count reads the operation names the
 * server has recorded.
 */
package se.melvetro.bee.connection

import java.util.concurrent.CyclicBarrier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.RefreshTokensMutation
import se.melvetro.bee.StandInRule
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.ui.login.LoginActivity

/** An authorised call that fails refreshes the tokens once and is retried; a failed refresh logs out. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    @get:Rule
    val standIn = StandInRule()

    private val user = provided<UserConnection>()

    private fun count(operation: String) = standIn.server.operations.count { it == operation }

    @Test
    fun expiredTokenIsRefreshedOnceForCallersAtOnceAndEachCallRetried() {
        standIn.signIn()
        // A call with valid tokens before expiry; it is the 1 in the InvoicesQuery total below.
        runBlocking { user.fetchInvoices() }
        val before = storage.user!!
        standIn.server.expireTokens()
        // Slow answers, so that all three calls fail before the refresh is answered.
        standIn.server.latencyMillis = 300

        // The three calls run on IO threads at the same time and each must come back with both
        // invoices.
        val invoices = runBlocking { List(3) { async(Dispatchers.IO) { user.fetchInvoices() } }.awaitAll() }

        assertEquals(List(3) { listOf("inv-1", "inv-2") }, invoices.map { list -> list.map { it.id } })
        // One refresh serves all three callers.
        assertEquals(1, count("RefreshTokensMutation"))
        // Each of the three calls is sent twice, once failing and once retried, after the first
        // call: 1 + 3 + 3 = 7.
        assertEquals(1 + 3 + 3, count("InvoicesQuery"))
        assertNotEquals(before.token, storage.token)
        assertNotEquals(before.refreshToken, storage.user!!.refreshToken)
    }

    @Test
    fun callersAtOnceShareOneAuthConnection() {
        standIn.signIn()
        val network = provided<NetworkConnection>()
        // After disconnect, the four threads ask for the authorised connection; the barrier
        // releases all four only when each has reached it.
        network.disconnect()
        // Home's first requests ask for the auth connection from several threads at the same moment.
        val together = CyclicBarrier(4)
        val clients = runBlocking { List(4) { async(Dispatchers.IO) { together.await(); network.getConnection(true) } }.awaitAll() }
        // A set of one means all four threads were handed the same client object.
        assertEquals(1, clients.toSet().size)
    }

    @Test
    fun failedRefreshLogsTheUserOut() {
        standIn.signIn()
        val spent = storage.user!!
        // The session was refreshed elsewhere: the stored token and refresh token are both spent.
        standIn.server.answer(RefreshTokensMutation(spent.token, spent.refreshToken).composeRequestBody().utf8(), null)

        // The refresh fails, so the call throws rather than being retried.
        val failure = runCatching { runBlocking { user.fetchInvoices() } }.exceptionOrNull() as RequestException
        // The logout lands asynchronously, so the test idles the main looper until the stored user
        // is gone.
        standIn.waitUntil { storage.user == null }

        assertEquals(RequestError.INTERNAL_SERVER_ERROR, failure.requestError)
        assertEquals("the spending one and the app's", 2, count("RefreshTokensMutation"))
        assertEquals(LoginActivity::class.java.name, shadowOf(App.shared).nextStartedActivity.component!!.className)
        assertNull(storage.token)
    }
}
