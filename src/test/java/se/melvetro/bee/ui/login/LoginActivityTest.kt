/*
 * Drives LoginActivity under Robolectric through its Conductor router. launch builds the activity,
 * top reads the last controller on the backstack, and find, type and click reach views only inside
 * that controller's view. Each click idles the main looper for a second so screen changes can
 * finish. Server calls run asynchronously, so tests wait with standIn.waitUntil for something they
 * can see, a dialog message or a started activity, and then check the stored user and the users
 * and operations the rule's server holds.
 */
package se.melvetro.bee.ui.login

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bluelinelabs.conductor.Controller
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.RegistrationState
import se.melvetro.bee.ui.login.forgotpassword.ForgotPasswordViewController
import se.melvetro.bee.ui.login.register.RegisterViewController
import se.melvetro.bee.ui.login.welcome.WelcomeViewController
import se.melvetro.bee.ui.news.NewsQueue
import se.melvetro.bee.ui.news.NewsViewController
import se.melvetro.bee.ui.onboarding.OnboardingActivity

/** Welcome, news, log in, register, guest, password reset: from LoginActivity. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * The rule gives each test the server whose users (keyed by email) and operation names are
     * asserted below, and the waitUntil used to poll for asynchronous results.
     */
    @get:Rule
    val standIn = StandInRule()

    private val app = App.shared
    private val storage = PersistenceStorage(app)
    /**
     * Set by launch and read by top and nextActivity, so those helpers throw if a test calls them
     * before launch.
     */
    private lateinit var activity: LoginActivity

    @Before
    fun emptyNewsQueue() {
        // Dismisses entries until peek returns null; without this, news queued by an earlier test
        // in the same process would cover the login screen and top() would be a
        // NewsViewController.
        while (NewsQueue.peek() != null) NewsQueue.dismissFirst()
    }

    private fun launch(skipWelcome: Boolean = true): LoginActivity {
        // With skipWelcome false the stored flag is left as it is, so the welcome screen shows
        // only while showWelcome is still set.
        if (skipWelcome) storage.showWelcome = false
        // setup runs create, start and resume; a second launch replaces activity, so later helpers
        // look only at the newest instance.
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        return activity
    }

    private fun top(): Controller = activity.router!!.backstack.last().controller

    /**
     * Ids on screens below the top controller are not found; view!! fails if the top controller
     * has no view yet.
     */
    private fun <T : View> find(id: Int): T = top().view!!.findViewById(id)

    /**
     * The id names the TextInputLayout and the text goes into its inner EditText; setText fires
     * the text watchers, so button states change without a settle.
     */
    private fun type(id: Int, text: String) = find<TextInputLayout>(id).editText!!.setText(text)

    private fun click(id: Int) {
        find<View>(id).performClick()
        settle()
    }

    /** Lets the main looper run, with time for screen changes to end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Null unless the latest dialog is still showing, so a wait on it ends only when a new dialog
     * appears, not on one dismissed earlier.
     */
    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * peek does not consume the started intent, so a waitUntil on it and a later assert both see
     * the same intent.
     */
    private fun nextActivity(): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className

    @Test
    fun welcomeShowsOnceThenLogin() {
        // A fresh install starts with show_welcome set.
        launch(skipWelcome = false)
        assertTrue(top() is WelcomeViewController)
        // The flag is cleared as soon as the welcome screen shows, not when the user leaves it.
        assertFalse(storage.showWelcome)
        click(R.id.welcomeLoginButton)
        assertTrue(top() is LoginViewController)

        // showWelcome is already false, so this launch opens login even though skipWelcome is
        // false.
        launch(skipWelcome = false)
        assertTrue(top() is LoginViewController)
        // A size of 1 shows login is the root screen, not pushed above a welcome screen.
        assertEquals(1, activity.router!!.backstackSize)
    }

    @Test
    fun queuedNewsShowsOverLoginAndLeavesOnDoneDismissOrBack() {
        // A start after an upgrade from version 33 queues the news.
        app.getSharedPreferences("appstartutil", Context.MODE_PRIVATE).edit().putLong("last_app_version", 33).commit()
        // Re-running the App's startup makes it read the stored last version and queue the
        // rebranding news before the two entries below.
        app.onCreate()
        NewsQueue.enqueue("Second", "Second body")
        NewsQueue.enqueue("Third", "Third body")
        launch()

        // Queue order: the rebranding news first, then Second and Third in the order they were
        // enqueued.
        assertTrue(top() is NewsViewController)
        assertEquals(app.getString(R.string.news_rebranding_title), find<TextView>(R.id.newsTitle).text.toString())
        assertEquals(app.getString(R.string.news_rebranding_body), find<TextView>(R.id.newsBody).text.toString())
        click(R.id.done)
        assertEquals("Second", find<TextView>(R.id.newsTitle).text.toString())
        click(R.id.dismiss)
        assertEquals("Third", find<TextView>(R.id.newsTitle).text.toString())
        // Back leaves the last news entry too, so all three ways out empty the queue.
        activity.onBackPressed()
        settle()

        assertTrue(top() is LoginViewController)
        assertNull(NewsQueue.peek())
        assertEquals(View.VISIBLE, find<View>(R.id.loginButton).visibility)
    }

    @Test
    fun loginStoresUserAndOpensHome() {
        launch()
        // A lambda, so each call recounts; the before-count is needed because the analytics log
        // may hold events from earlier tests.
        val loggedIn = { app.firebaseAnalytics.getLoggedEvents().count { it.name == "logged_in" } }
        val loggedInBefore = loggedIn()
        // The leading space and trailing tab are trimmed: the stored email at 258 has neither.
        type(R.id.loginEmail, " anna@bee.example\t")
        type(R.id.loginPassword, "secret1")
        click(R.id.loginButton)
        standIn.waitUntil { nextActivity() != null }

        assertEquals(HomeActivity::class.java.name, nextActivity())
        // A successful login finishes LoginActivity after starting Home.
        assertTrue(activity.isFinishing)
        val user = storage.user!!
        assertEquals("anna@bee.example", user.email)
        assertNotNull(standIn.server.users[user.email])
        assertEquals(loggedInBefore + 1, loggedIn())
    }

    @Test
    fun wrongPasswordShowsTheErrorAndKeepsTheUserOut() {
        launch()
        type(R.id.loginEmail, "anna@bee.example")
        type(R.id.loginPassword, "secret2")
        click(R.id.loginButton)
        standIn.waitUntil { dialogMessage() != null }

        assertEquals(app.getString(R.string.error_invalid_user_credentials), dialogMessage())
        // After a failed login the button is enabled again so the user can retry.
        assertTrue(find<View>(R.id.loginButton).isEnabled)
        assertNull(storage.user)
        assertNull(nextActivity())
    }

    @Test
    fun loginButtonNeedsValidEmailAndPasswordAndFocusLossShowsErrors() {
        launch()
        val email = find<TextInputLayout>(R.id.loginEmail)
        val password = find<TextInputLayout>(R.id.loginPassword)
        val button = find<View>(R.id.loginButton)
        assertFalse(button.isEnabled)

        // No dot after the @ makes this email invalid; six characters are enough for the password,
        // so the button stays off because of the email.
        type(R.id.loginEmail, "anna@bee")
        type(R.id.loginPassword, "secret")
        assertFalse(button.isEnabled)
        email.editText!!.requestFocus()
        // Moving focus from email to password is what shows the email error; typing alone does
        // not.
        password.editText!!.requestFocus()
        assertEquals(app.getString(R.string.error_email_invalid), email.error)

        type(R.id.loginEmail, "anna @bee.example")
        // The space inside the local part passes the check: the button turns on and the email
        // error is cleared.
        assertTrue(button.isEnabled)
        assertFalse(email.isErrorEnabled)

        // Five characters fail where six passed at 293, so the button turns off.
        type(R.id.loginPassword, "secre")
        assertFalse(button.isEnabled)
        // Focusing email takes focus from password, which shows the password error.
        email.editText!!.requestFocus()
        assertEquals(app.getString(R.string.error_password_invalid), password.error)
    }

    @Test
    fun registerWithTermsStoresTokensAndOpensOnboarding() {
        launch()
        click(R.id.loginRegister)
        assertTrue(top() is RegisterViewController)
        val button = find<View>(R.id.registerButton)
        // The terms link gets its listener only once the terms have loaded, so clicking earlier
        // would do nothing.
        standIn.waitUntil { find<View>(R.id.registerTermsLink).hasOnClickListeners() }
        click(R.id.registerTermsLink)
        // nextStartedActivity consumes this intent, so the wait at 323 sees only the activity
        // started by registering.
        assertEquals("https://terms.example/bee/terms", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(button.isEnabled)

        type(R.id.registerEmail, " new@bee.example")
        type(R.id.registerPassword, "secret9")
        assertFalse(button.isEnabled)
        // Valid email and password are not enough; the terms checkbox must be ticked as well.
        click(R.id.registerTermsCheckbox)
        assertTrue(find<CheckBox>(R.id.registerTermsCheckbox).isChecked)
        assertTrue(button.isEnabled)
        // Five characters turn the button off again even with the box ticked.
        type(R.id.registerPassword, "short")
        assertFalse(button.isEnabled)
        type(R.id.registerPassword, "secret9")
        click(R.id.registerButton)
        standIn.waitUntil { nextActivity() != null }

        assertEquals(OnboardingActivity::class.java.name, nextActivity())
        assertEquals("new@bee.example", storage.user!!.email)
        // Registering stores a token as well as the user, and the server keeps the password as
        // typed.
        assertNotNull(storage.token)
        assertEquals("secret9", standIn.server.users["new@bee.example"]!!.password)
    }

    @Test
    fun registeringATakenEmailShowsThatError() {
        launch()
        click(R.id.loginRegister)
        type(R.id.registerEmail, "anna@bee.example")
        type(R.id.registerPassword, "secret9")
        click(R.id.registerTermsCheckbox)
        click(R.id.registerButton)
        standIn.waitUntil { dialogMessage() != null }

        assertEquals(app.getString(R.string.error_user_already_registered), dialogMessage())
        assertNull(storage.user)
        // The error leaves no user stored and the button enabled for a retry.
        assertTrue(find<View>(R.id.registerButton).isEnabled)
    }

    @Test
    fun guestGoesHomeInGuestMode() {
        launch()
        // Choosing guest needs no server reply, so the settle inside click is enough before
        // checking the started activity.
        click(R.id.loginBecomeGuest)

        assertEquals(HomeActivity::class.java.name, nextActivity())
        assertEquals(RegistrationState.UNREGISTERED, storage.getAppMode())
        assertNull(storage.user)
        // Analytics gets the mode's value under the user property "type".
        assertEquals(RegistrationState.UNREGISTERED.value, app.firebaseAnalytics.getUserProperties()["type"])
    }

    @Test
    fun forgotPasswordSendsResetShowsSentDialogAndGoesBack() {
        launch()
        click(R.id.loginForgotPassword)
        assertTrue(top() is ForgotPasswordViewController)
        assertFalse(find<View>(R.id.forgotPasswordButton).isEnabled)
        type(R.id.forgotPasswordEmail, "anna@bee.example ")
        // A trailing space keeps this button off, whereas login and register trim their emails.
        assertFalse(find<View>(R.id.forgotPasswordButton).isEnabled)
        type(R.id.forgotPasswordEmail, "anna@bee.example")
        click(R.id.forgotPasswordButton)
        standIn.waitUntil { dialogMessage() != null }

        assertEquals(app.getString(R.string.forgot_password_email_sent), dialogMessage())
        // The server records operation names, so this proves the reset request reached it.
        assertTrue("ResetPasswordMutation" in standIn.server.operations)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the sent dialog takes the user back to the login screen.
        settle()
        assertTrue(top() is LoginViewController)
        // The button's delayed reset finds its screen gone.
        settle()
        // A further second of idling; the screen still being login shows the delayed work changed
        // nothing.
        settle()
        assertTrue(top() is LoginViewController)
    }

    @Test
    fun failedResetCallShowsErrorAndReenablesTheButton() {
        launch()
        click(R.id.loginForgotPassword)
        // With the server shut down the reset call fails, which the app reports as a network
        // error.
        standIn.server.shutdown()
        type(R.id.forgotPasswordEmail, "anna@bee.example")
        click(R.id.forgotPasswordButton)
        standIn.waitUntil { dialogMessage() != null }

        assertEquals(app.getString(R.string.error_network), dialogMessage())
        // The failure keeps the user on the reset screen with the button enabled again.
        assertTrue(find<View>(R.id.forgotPasswordButton).isEnabled)
        assertTrue(top() is ForgotPasswordViewController)
    }
}
