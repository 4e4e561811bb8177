/*
 * Feeds push messages to NotificationService by starting the service with the message's data as
 * string extras. It then checks two outputs: the rows the service writes through its
 * notificationRepository, and the notifications posted to the shadowed NotificationManager. Each
 * delivery builds a fresh service, yet the rows written by all of them are read back through one
 * service's repository. The tests cover which messages are shown, which notification id each
 * takes, where a tap leads, and how title and body are picked from the language keys.
 */
package se.melvetro.bee.firebase

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.firebase.cloud.NotificationService
import se.melvetro.bee.model.User
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.storage.database.notification.NotificationEntity
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsActivity
import java.util.Locale

/** Receive a push message, and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    @get:Rule
    val standIn = StandInRule()

    /**
     * Shadow of the app's NotificationManager, read for every notification the services post
     * during a test.
     */
    private val notifications = shadowOf(App.shared.getSystemService(NotificationManager::class.java))

    /** Delivers a message the way the Messaging stand-in does: the service started with its extras. */
    private fun deliver(vararg entries: Pair<String, String>): NotificationService {
        val extras = Bundle().apply { entries.forEach { (key, value) -> putString(key, value) } }
        val intent = Intent(App.shared, NotificationService::class.java).putExtras(extras)
        // create() then startCommand(0, 1) runs the service's start path with this intent. The
        // service is returned so its repository can be read.
        return Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * Polls until at least count rows exist, because storing may finish after delivery returns. It
     * returns the last rows read, which may be more than count.
     */
    private fun stored(service: NotificationService, count: Int): List<NotificationEntity> {
        var rows = emptyList<NotificationEntity>()
        standIn.waitUntil {
            rows = service.notificationRepository.getNotifications().blockingFirst()
            rows.size >= count
        }
        return rows
    }

    @Test
    fun messageIsStoredShownAndOpensItsDetails() {
        // The stored user's id becomes the userId of the message row.
        PersistenceStorage(App.shared).setUser(User("anna@bee.example", "token", "refresh"))
        val service = deliver(
            "google.message_id" to "m-1", "google.sent_time" to "1700000000000",
            "title_eng" to "Price change", "body_eng" to "Charging costs less at night.", "silent" to "false",
        )

        val message = stored(service, 1).single()
        assertEquals("anna@bee.example", message.userId)
        // Only title keys land in titles; the body, silent and google.* keys do not.
        assertEquals(mapOf("title_eng" to "Price change"), message.titles)

        val shown = notifications.allNotifications.single()
        assertEquals("bee-generic", shown.channelId)
        assertEquals("Price change", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Charging costs less at night.", shown.extras.getString(NotificationCompat.EXTRA_TEXT))

        // A tap opens the message's details.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MessageDetailsActivity::class.java.name, tap.component!!.className)
        assertEquals("m-1", tap.getStringExtra("message_id"))
        // The details screen fills its title later, so the test waits for the text rather than
        // reading it at once.
        val details = Robolectric.buildActivity(MessageDetailsActivity::class.java, tap).setup().get()
        standIn.waitUntil {
            details.findViewById<android.widget.TextView>(R.id.messageDetailsTitle).text.toString() == "Price change"
        }
    }

    @Test
    fun silentMessagesAreStoredButNotShown() {
        val service = deliver("google.message_id" to "quiet", "title_eng" to "Quiet", "silent" to "true")
        deliver("google.message_id" to "unflagged", "title_eng" to "No flag")
        // A silent "true" flag and no flag at all both store the message but keep it off the
        // screen.
        assertEquals(setOf("quiet", "unflagged"), stored(service, 2).map { it.id }.toSet())
        assertEquals(0, notifications.size())

        // A message without data is neither stored nor shown.
        deliver("google.message_id" to "empty")
        // A message carrying only google.message_id adds no row, so the count stays at two.
        assertEquals(2, stored(service, 2).size)
        assertEquals(0, notifications.size())
    }

    @Test
    fun uniqueMessagesGetTheirOwnNotificationOthersShareOne() {
        // unique "true" posts under the message id's hashCode. Anything else, including "no" or no
        // flag, shares id 0, so d replaces c there and three notifications remain: a, b and the
        // shared one.
        deliver("google.message_id" to "a", "title_eng" to "A", "silent" to "false", "unique" to "true")
        deliver("google.message_id" to "b", "title_eng" to "B", "silent" to "false", "unique" to "true")
        deliver("google.message_id" to "c", "title_eng" to "C", "silent" to "false")
        deliver("google.message_id" to "d", "title_eng" to "D", "silent" to "false", "unique" to "no")
        // A silent message leaves the shown ones' taps alone.
        deliver("google.message_id" to "e", "title_eng" to "E")

        assertEquals("A", notifications.getNotification("a".hashCode()).extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("B", notifications.getNotification("b".hashCode()).extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("D", notifications.getNotification(0).extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(3, notifications.size())
        // A tap on each opens its own message.
        for ((notificationId, id) in listOf("a".hashCode() to "a", "b".hashCode() to "b", 0 to "d")) {
            assertEquals(id, shadowOf(notifications.getNotification(notificationId).contentIntent).savedIntent.getStringExtra("message_id"))
        }
    }

    @Test
    fun titleAndBodyFallBackFromDeviceLanguageToEnglishToDefault() {
        val deviceLocale = Locale.getDefault()
        Locale.setDefault(Locale("sv", "SE"))
        try {
            // With the default locale set to Swedish, message 1 takes title_swe over title_eng. It
            // has no body_swe, so its body falls back to body_eng.
            deliver("google.message_id" to "1", "silent" to "false", "unique" to "true",
                "title_swe" to "Prisändring", "title_eng" to "Price change", "body_eng" to "Cheaper at night")
            // Message 2 has only title_nob, which is neither the device language nor English, so
            // both title and body come from the app's default strings.
            deliver("google.message_id" to "2", "silent" to "false", "unique" to "true", "title_nob" to "Prisendring")
        } finally {
            // Restoring in finally keeps the changed locale out of other tests. The notifications
            // were already built during delivery.
            Locale.setDefault(deviceLocale)
        }
        val first = notifications.getNotification("1".hashCode()).extras
        assertEquals("Prisändring", first.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Cheaper at night", first.getString(NotificationCompat.EXTRA_TEXT))
        val second = notifications.getNotification("2".hashCode()).extras
        assertEquals(App.shared.getString(R.string.notification_default_title), second.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(App.shared.getString(R.string.notification_default_body), second.getString(NotificationCompat.EXTRA_TEXT))
        // Both messages were unique, so nothing was posted under the shared id 0.
        assertNull(notifications.getNotification(0))
    }
}
