/*
 * Checks which RequestError the app reports in three cases: a server error code it knows, one it
 * has no value for, and a server it cannot reach. Both the callback form and the suspend form of
 * calls are covered. requestError runs a suspend call and takes the RequestError from the
 * RequestException it throws. The cast fails the test when the call throws nothing or throws
 * another type.
 */
package se.melvetro.bee.connection

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.StandInRule
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.connection.unauthenticated.LoginConnection
import se.melvetro.bee.connection.unauthenticated.SupportConnection

/** What the app makes of errors[0].extensions.code, and of a server out of reach. */
@RunWith(RobolectricTestRunner::class)
class RequestErrorTest {

    @get:Rule
    val standIn = StandInRule()

    private fun requestError(call: suspend () -> Unit) =
        (runCatching { runBlocking { call() } }.exceptionOrNull() as RequestException).requestError

    @Test
    fun serverCodeUnknownCodeAndNetworkFailure() {
        val login = provided<LoginConnection>()
        // A wrong password comes back through the failure callback as INVALID_USER_CREDENTIALS.
        assertEquals(RequestError.INVALID_USER_CREDENTIALS, standIn.failure { ok, fail -> login.login(ANNA, "wrong", { ok(Unit) }, fail) })

        // The server answers UNAUTHENTICATED, a code the app has no RequestError for.
        val transactions = provided<TransactionConnection>()
        assertEquals(
            RequestError.INTERNAL_SERVER_ERROR,
            requestError { transactions.createDirectPaymentSession("no-such-token", "SE*BEE*E1001", null) },
        )

        // From here the server cannot be reached, for the callback call and the suspend call
        // alike.
        standIn.server.down = true
        assertEquals(RequestError.NETWORK_ERROR, standIn.failure { ok, fail -> provided<SupportConnection>().requestSupport(ok, fail) })
        assertEquals(RequestError.NETWORK_ERROR, requestError { login.getTerms() })
    }
}
