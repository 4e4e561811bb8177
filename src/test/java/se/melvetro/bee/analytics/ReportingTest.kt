/*
 * Checks what the app reports to Crashlytics and Analytics, with StandInRule's server answering.
 * The first test opens and closes HelpActivity. It compares the help controller's lifecycle state
 * with the Crashlytics log lines that appear. The second test fills in and submits LoginActivity's
 * form, then logs out. It checks Analytics' user property and events and the Crashlytics
 * user_logged_in key. Both tests count the entries present before they start and compare only
 * later ones.
 */
package se.melvetro.bee.analytics

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.help.HelpActivity
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.login.LoginActivity
import java.time.Duration

/** Crash, analytics and lifecycle reporting. */
@RunWith(RobolectricTestRunner::class)
class ReportingTest {

    @get:Rule
    val standIn = StandInRule()

    private val crashlytics = FirebaseCrashlytics.getInstance()

    @Test
    fun appAndScreenLifecycleLeaveBreadcrumbs() {
        // A device creates the manifest's lifecycle-process initializer at process start; Robolectric
        // creates a manifest provider on its first use.
        App.shared.contentResolver.acquireContentProviderClient("se.melvetro.bee.lifecycle-process")!!.close()
        val logsBefore = crashlytics.getLogs().size
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup()
        // The help controller is looked up by its router tag and cast so that its lifecycle can be
        // read.
        val help = activity.get().router!!.getControllerWithTag("help") as BaseController<*, *>
        assertEquals(Lifecycle.State.RESUMED, help.lifecycle.currentState)

        activity.pause().stop()
        // ProcessLifecycleOwner reports the app as stopped only after a short delay, so a second
        // of main-looper time is run to let that background log line be written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.STARTED, help.lifecycle.currentState)
        activity.destroy()
        assertEquals(Lifecycle.State.DESTROYED, help.lifecycle.currentState)

        // The process-wide owner outlives a test, and each earlier test's App added its own
        // listener to it, so repeats are folded.
        assertEquals(listOf("app_is_open", "HelpViewController", "app_is_in_background"),
            crashlytics.getLogs().drop(logsBefore).distinct())
    }

    @Test
    fun signInAndOutReachAnalyticsAndCrashKeys() {
        val analytics = FirebaseAnalytics.getInstance(App.shared)
        val eventsBefore = analytics.getLoggedEvents().size
        // The flag is stored before the activity is built, so its setup already reads it as off.
        PersistenceStorage(App.shared).setShowWelcome(false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.loginEmail).editText!!.setText("anna@bee.example")
        login.findViewById<TextInputLayout>(R.id.loginPassword).editText!!.setText("secret1")
        login.findViewById<View>(R.id.loginButton).performClick()
        var next: android.content.Intent? = null
        // The login answer arrives asynchronously. nextStartedActivity removes the Intent it
        // returns, so next keeps it for the checks below.
        standIn.waitUntil { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertEquals("registered", analytics.getUserProperties()["type"])

        // Home is built from the same Intent that login started, and the crash key is read after
        // its setup.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        assertEquals(true, crashlytics.getCustomKeys()["user_logged_in"])

        // Logout goes through the app's session store rather than the screen, and it both resets
        // the crash key and adds the logged_out event.
        App.shared.sessionStore.logout()
        assertEquals(false, crashlytics.getCustomKeys()["user_logged_in"])
        assertEquals(listOf("logged_in", "logged_out"), analytics.getLoggedEvents().drop(eventsBefore).map { it.name })
        // Home's late answers must not reach the next test.
        home.pause().stop().destroy()
    }
}
