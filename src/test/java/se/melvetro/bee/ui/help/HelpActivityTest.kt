/*
 * Drives the help screen under Robolectric. One test reaches it from Home's help button as a guest
 * and follows each contact action to the intent or dialog it produces; the other shows the load
 * error and a retry. Both tests wait through the rule's waitUntil until the call button is
 * visible, which marks the support data as loaded. The call chooser reads its two numbers from
 * Remote Config's support_config value, so that value is set before Home starts. Each started
 * intent is taken with nextStartedActivity, which removes it from the queue, so each check reads
 * the intent of the click just before it.
 */
package se.melvetro.bee.ui.help

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.RegistrationState

/** Contact support. */
@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {

    /**
     * Gives each test the server whose down flag the tests switch, and waitUntil, which holds the
     * test until a condition is true.
     */
    @get:Rule
    val standIn = StandInRule()

    private fun openHelp() = Robolectric.buildActivity(HelpActivity::class.java).setup().get()

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun HelpActivity.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun callMailAndVisitSupport() {
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("support_config" to """{"number_se":"+46 8 123 456 00","number_no":"+47 22 00 00 00"}""")
        )
        // From the help button on the map, as a guest.
        PersistenceStorage(App.shared).setAppMode(RegistrationState.UNREGISTERED)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.fab_help).performClick()
        // Help is started from the intent Home recorded, so it sees the same extras Home put on
        // it.
        val help = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        standIn.waitUntil { help.isShown(R.id.helpCallButton) }
        assertEquals(false, help.isShown(R.id.helpProgress))

        // Call: a chooser of the two numbers, the chosen one goes to the dialer.
        help.findViewById<View>(R.id.helpCallButton).performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Call Sweden +46 8 123 456 00", "Call Norway +47 22 00 00 00"),
            (0 until chooser.listView.adapter.count).map { chooser.listView.adapter.getItem(it).toString() })
        // Position 1 is the second row, so the Norway number must reach the dialer as a tel: URI.
        chooser.listView.performItemClick(null, 1, 1)
        val dial = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+47 22 00 00 00"), dial.data)

        // E-mail: the server's e-mail address to a mail app.
        help.findViewById<View>(R.id.helpEmailButton).performClick()
        val mail = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:support@bee.example"), mail.data)

        // Without a mail app a dialog says so.
        shadowOf(App.shared).checkActivities(true)
        help.findViewById<View>(R.id.helpEmailButton).performClick()
        val noMail = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(help.getString(R.string.error_email_no_client),
            noMail.findViewById<TextView>(android.R.id.message)!!.text.toString())
        shadowOf(App.shared).checkActivities(false)

        // Visit: the support site.
        help.findViewById<View>(R.id.buttonVisitUs).performClick()
        val visit = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, visit.action)
        assertEquals(Uri.parse(help.getString(R.string.support_hubspot_url)), visit.data)
    }

    @Test
    fun serverOutOfReachShowsErrorAndRetryLoads() {
        // While the server is down the load fails, and the error container takes the place of the
        // buttons.
        standIn.server.down = true
        val help = openHelp()
        standIn.waitUntil { help.isShown(R.id.helpErrorContainer) }
        assertEquals(help.getString(R.string.error_network),
            help.findViewById<TextView>(R.id.helpErrorText).text.toString())
        assertEquals(false, help.isShown(R.id.helpCallButton))

        standIn.server.down = false
        // Retry must load again rather than keep the failed result, since only a new load can show
        // the call button.
        help.findViewById<View>(R.id.helpRetryButton).performClick()
        standIn.waitUntil { help.isShown(R.id.helpCallButton) }
        assertEquals(false, help.isShown(R.id.helpErrorContainer))
        help.findViewById<View>(R.id.helpEmailButton).performClick()
        assertEquals(Uri.parse("mailto:support@bee.example"), shadowOf(help).nextStartedActivity.data)
    }
}
