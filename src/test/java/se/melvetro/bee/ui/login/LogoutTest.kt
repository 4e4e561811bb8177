/*
 * Checks logout end to end. A test logs in or goes guest through the login screen, then
 * logoutAndFollow calls sessionStore.logout, reads the intent it started from the app's shadow,
 * checks it is a new-task, clear-task LoginActivity intent and builds that activity from it. Each
 * test consumes the earlier Home intent first, so the intent read after logout is the one logout
 * started.
 */
package se.melvetro.bee.ui.login

import android.content.Intent
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.CustomerSession
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.RegistrationState

/** Log out, after a log in through the login screen, and as a guest. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @get:Rule
    val standIn = StandInRule()

    private val app = App.shared
    private val storage = PersistenceStorage(app)

    private fun loginScreen(): LoginViewController {
        // With the welcome flag cleared the top controller is login, so the cast on the next lines
        // holds.
        storage.showWelcome = false
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        return activity.router!!.backstack.last().controller as LoginViewController
    }

    /** Logs out and returns the screen it opened, launched from its intent. */
    private fun logoutAndFollow(clearUserData: Boolean): LoginViewController {
        app.sessionStore.logout(clearUserData)
        // Consumes the intent, so a test that skipped consuming Home's intent would read that one
        // here and fail the next assert.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // Equality, not a mask test: any extra flag on the intent fails this.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        val next = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        return next.router!!.backstack.last().controller as LoginViewController
    }

    @Test
    fun logoutDropsClientsAndSessionClearsUserAndOpensLogin() {
        val login = loginScreen()
        login.view!!.findViewById<TextInputLayout>(R.id.loginEmail).editText!!.setText("anna@bee.example")
        login.view!!.findViewById<TextInputLayout>(R.id.loginPassword).editText!!.setText("secret1")
        login.view!!.findViewById<View>(R.id.loginButton).performClick()
        // Waits for both the stored user and the Home start, since login stores and navigates
        // asynchronously.
        standIn.waitUntil { storage.user != null && shadowOf(app).peekNextStartedActivity() != null }
        // Consuming Home's intent here leaves logout's intent as the next one.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Kept so the assert after logout can show a new client instance was made.
        val client = login.loginConnection.getApolloClient()
        // A customer session with a provider that does nothing, set up only so its end at logout
        // can be checked.
        CustomerSession.initCustomerSession(app, object : EphemeralKeyProvider {
            override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {}
        }, false)
        val loggedOut = { app.firebaseAnalytics.getLoggedEvents().count { it.name == "logged_out" } }
        val loggedOutBefore = loggedOut()

        val next = logoutAndFollow(clearUserData = true)

        assertNotSame(client, login.loginConnection.getApolloClient())
        // getInstance throws once the session has ended, which is what logout is expected to do.
        assertTrue(runCatching { CustomerSession.getInstance() }.isFailure)
        assertNull(storage.user)
        // Logging out does not bring the welcome screen back.
        assertFalse(storage.showWelcome)
        assertEquals(loggedOutBefore + 1, loggedOut())
        assertNotNull(next.view!!.findViewById<View>(R.id.loginButton))
    }

    @Test
    fun guestLogoutKeepsGuestMode() {
        loginScreen().view!!.findViewById<View>(R.id.loginBecomeGuest).performClick()
        // Consumes the Home intent the guest click started, so logoutAndFollow reads logout's own
        // intent.
        shadowOf(app).nextStartedActivity

        logoutAndFollow(clearUserData = false)

        assertEquals(RegistrationState.UNREGISTERED, storage.getAppMode())
        assertFalse(storage.showWelcome)
    }
}
