/*
 * Tests where SplashActivity routes at launch. It goes to login on a fresh install, home with a
 * stored session or in guest mode, and AppEndedActivity when remote config carries an active
 * app_life_ended notice. Each test builds the splash, idles the main looper and reads the next
 * started activity. Remote values are cleared before each test, so a notice set by one test cannot
 * reach another. The ended-app test then opens AppEndedActivity with the intent the splash
 * produced and checks its texts and the store link it builds.
 */
package se.melvetro.bee.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.model.User
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.app_end.AppEndedActivity
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.RegistrationState
import se.melvetro.bee.ui.login.LoginActivity

/** Launch and route, the app-ended notice. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * The stored user and app mode set through this are what the splash reads to choose its route.
     */
    private val storage = PersistenceStorage(App.shared)

    /**
     * Empty remote values mean there is no app_life_ended key, so routing falls back to the stored
     * state.
     */
    @Before
    fun clearRemoteConfig() = FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())

    private fun nextScreenFromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs what the splash posted to the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun freshInstallGoesToLogin() {
        assertEquals(LoginActivity::class.java.name, nextScreenFromSplash().component!!.className)
    }

    @Test
    fun storedTokenGoesHome() {
        storage.setUser(User("anna@bee.example", "token", "refresh"))
        assertEquals(HomeActivity::class.java.name, nextScreenFromSplash().component!!.className)
    }

    @Test
    fun guestModeGoesHome() {
        // Guest mode alone, with no user stored, still goes home.
        storage.setAppMode(RegistrationState.UNREGISTERED)
        assertEquals(HomeActivity::class.java.name, nextScreenFromSplash().component!!.className)
    }

    @Test
    fun endedAppShowsNoticeEvenWithSessionAndLinksToNewApp() {
        // A session is stored, yet the active notice is expected to win.
        storage.setUser(User("anna@bee.example", "token", "refresh"))
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf(
                "app_life_ended" to """{"title":"Moved","description":"Get the new app","newAppLinkTitle":"Open store",""" +
                    """"newAppLink":"se.example.newbee","active":true}""",
            )
        )
        val next = nextScreenFromSplash()
        assertEquals(AppEndedActivity::class.java.name, next.component!!.className)

        // Passing next hands the notice to AppEndedActivity just as the splash did.
        val ended = Robolectric.buildActivity(AppEndedActivity::class.java, next).setup().get()
        assertEquals("Moved", ended.findViewById<TextView>(R.id.appEndedTitle).text.toString())
        assertEquals("Get the new app", ended.findViewById<TextView>(R.id.appEndedDescription).text.toString())
        val link = ended.findViewById<TextView>(R.id.appEndedButton)
        assertEquals("Open store", link.text.toString())
        link.performClick()
        // The newAppLink value becomes the id in a market details URI.
        assertEquals(Uri.parse("market://details?id=se.example.newbee"), shadowOf(ended).nextStartedActivity.data)
    }

    @Test
    fun inactiveOrBrokenNoticeRoutesAsUsual() {
        // With active set to false and no user stored, routing matches a fresh install.
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("app_life_ended" to """{"active":false}"""))
        assertEquals(LoginActivity::class.java.name, nextScreenFromSplash().component!!.className)
    }
}
