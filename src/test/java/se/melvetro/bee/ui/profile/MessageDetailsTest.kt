/*
 * Tests the message details screen, opened by tapping a row in the inbox and opened directly from
 * a push-tap intent. Messages are saved into the notification repository before the screens open,
 * each with per-language title and body maps. The first test runs under a Swedish locale and
 * checks which language is chosen, the read mark, and deletion back to an empty list. The second
 * checks the default texts for a message with no titles or bodies, and where back leads with and
 * without a stored user.
 */
package se.melvetro.bee.ui.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.login.LoginActivity
import se.melvetro.bee.ui.profile.messages.MessagesViewController
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsActivity
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsViewController

/** Read one message, from the inbox and from a push tap. */
@RunWith(RobolectricTestRunner::class)
class MessageDetailsTest {

    @get:Rule
    val standIn = StandInRule()

    /**
     * A Swedish device locale, so a Swedish title is chosen when one is present.
     */
    @Test
    @Config(qualifiers = "sv-rSE")
    fun messageFromTheInboxIsShownInTheDeviceLanguageMarkedReadAndDeleted() {
        standIn.signInAnna()
        val repository = notificationRepository()
        // The title has Swedish and English entries but the body has only English, so the body is
        // expected in English.
        repository.saveNotifications(
            message("m1", Date(), titles = mapOf("title_swe" to "Laddning klar", "title_eng" to "Charge done"), bodies = mapOf("body_eng" to "Your car is charged")),
        ).awaitOffMain()
        val activity = standIn.openProfile()
        activity.findViewById<View>(R.id.messagesItem).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.messagesList)
        standIn.waitUntil { list.adapter!!.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Tapping the row opens the details controller inside the same ProfileActivity.
        list.getChildAt(0).performClick()
        standIn.waitUntil { activity.topController is MessageDetailsViewController }

        val title = activity.findViewById<TextView>(R.id.messageDetailsTitle)
        standIn.waitUntil { title.text.isNotEmpty() }
        assertEquals("Laddning klar", title.text.toString())
        assertEquals("Your car is charged", activity.findViewById<TextView>(R.id.messageDetailsBody).text.toString())
        // The unread count dropping to zero shows that opening the message marked it read. The
        // query runs on an IO thread.
        standIn.waitUntil { repository.countNotifications().subscribeOn(Schedulers.io()).blockingFirst() == 0 }

        // The app bar's delete action is shown on this screen. Tapping it returns to the list,
        // which is then empty.
        val delete = activity.findViewById<View>(R.id.appbarDelete)
        assertTrue(delete.isShown)
        delete.performClick()
        standIn.waitUntil { activity.topController is MessagesViewController }
        standIn.waitUntil { activity.findViewById<RecyclerView>(R.id.messagesList).adapter!!.itemCount == 0 }
    }

    @Test
    fun pushTapOpensTheMessageAndBackGoesHomeOrToLogin() {
        standIn.signInAnna()
        // Empty title and body maps make the screen fall back to the default notification texts.
        notificationRepository().saveNotifications(message("m1", Date(), titles = emptyMap(), bodies = emptyMap())).awaitOffMain()
        // The intent a push tap carries, with the message id as its extra.
        val tap = Intent(App.shared, MessageDetailsActivity::class.java).putExtra("message_id", "m1")
        val activity = Robolectric.buildActivity(MessageDetailsActivity::class.java, tap).setup().get()
        val title = activity.findViewById<TextView>(R.id.messageDetailsTitle)
        standIn.waitUntil { title.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.notification_default_title), title.text.toString())
        assertEquals(activity.getString(R.string.notification_default_body), activity.findViewById<TextView>(R.id.messageDetailsBody).text.toString())

        // With a user stored, back starts HomeActivity and finishes this activity.
        activity.onBackPressed()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // Once signed out, the same back press starts LoginActivity instead.
        storage.setUser(null)
        val signedOut = Robolectric.buildActivity(MessageDetailsActivity::class.java, tap).setup().get()
        signedOut.onBackPressed()
        assertEquals(LoginActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)
    }
}
