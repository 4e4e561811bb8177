/*
 * Takes LoginConnection through register, login, password reset and terms against the server.
 * Register and signIn both store their user through the app. After signIn, the stored user is the
 * signed-in account, and its token differs from the registered one.
 */
package se.melvetro.bee.connection

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.StandInRule
import se.melvetro.bee.connection.unauthenticated.LoginConnection

@RunWith(RobolectricTestRunner::class)
class LoginConnectionTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun registerLoginResetPasswordAndTerms() {
        val login = provided<LoginConnection>()

        standIn.success<Unit> { ok, fail -> login.register("nils@bee.example", "secret9", { ok(Unit) }, fail) }
        val registered = storage.user!!
        assertEquals("nils@bee.example", registered.email)
        // The server's own user map shows the account was created there, not only stored in the
        // app.
        assertTrue(standIn.server.users.containsKey("nils@bee.example"))

        standIn.signIn()
        assertEquals(ANNA, storage.user!!.email)
        assertNotEquals(registered.token, storage.token)

        assertEquals(true, standIn.success<Boolean> { ok, fail -> login.resetPassword(ANNA, ok, fail) })
        // getTerms is a suspend function, so it runs under runBlocking instead of through success.
        assertEquals(
            listOf("https://terms.example/bee/terms", "https://terms.example/bee/direct-payment-terms"),
            runBlocking { login.getTerms() }!!.term().map { it.url() },
        )
    }
}
