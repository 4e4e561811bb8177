/*
 * Tests App.onCreate under Robolectric. The first test checks what the runner's own start of the
 * app set up. The others write a last version code into the appstartutil preferences, then run
 * onCreate again. These tests show that an upgrade from 33 queues the rebranding news once. An
 * upgrade from 34, or a stored -1, queues nothing. A start whose stored code is already current
 * leaves a deleted notification channel deleted, and an older code rebuilds it.
 */
package se.melvetro.bee

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.stripe.android.PaymentConfiguration
import io.reactivex.plugins.RxJavaPlugins
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.ui.news.NewsQueue

/** App-start housekeeping, as App.onCreate does it on each start. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = App.shared

    /** Starts the app again after an earlier install that ran the given version code. */
    private fun restartAfter(lastVersionCode: Long) {
        // NewsQueue is emptied first, so the checks after onCreate see only what this start
        // queued.
        while (NewsQueue.peek() != null) NewsQueue.dismissFirst()
        app.getSharedPreferences("appstartutil", Context.MODE_PRIVATE).edit()
            .putLong("last_app_version", lastVersionCode).commit()
        app.onCreate()
    }

    @Test
    fun firstStartSetsUpChannelTopicPaymentsAndErrorHandler() {
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("bee-generic")
        assertEquals(app.getString(R.string.notification_channel_generic), channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertTrue("all" in FirebaseMessaging.getInstance().getTopics())
        assertEquals("pk_live_YOUR_PUBLISHABLE_KEY", PaymentConfiguration.getInstance(app).publishableKey)
        assertSame(UndeliverableErrorHandler, RxJavaPlugins.getErrorHandler())
        // Joda's time-zone data is loaded, so dates keep their zone.
        assertEquals(3600000, DateTimeZone.forID("Europe/Stockholm").getOffset(DateTime(2026, 1, 15, 12, 0, DateTimeZone.UTC)))
        // The version is stored, so the next start is a normal one.
        assertEquals(35L, app.getSharedPreferences("appstartutil", Context.MODE_PRIVATE).getLong("last_app_version", -1))
        assertNull(NewsQueue.peek())
    }

    @Test
    fun upgradeFromVersion33QueuesTheNewsOnce() {
        restartAfter(33)
        assertEquals(app.getString(R.string.news_rebranding_title), NewsQueue.peek()!!.title)
        NewsQueue.dismissFirst()
        // The first start stored the current version, so this start queues nothing more.
        app.onCreate()
        assertNull(NewsQueue.peek())
    }

    @Test
    fun upgradeFromVersion34OrFreshInstallQueuesNoNews() {
        restartAfter(34)
        assertNull(NewsQueue.peek())
        // A stored -1, as after a fresh install, queues no news either.
        restartAfter(-1)
        assertNull(NewsQueue.peek())
    }

    @Test
    fun newVersionRebuildsTheChannel() {
        val notificationManager = app.getSystemService(NotificationManager::class.java)
        notificationManager.deleteNotificationChannel("bee-generic")
        // The stored version is already current here, so onCreate leaves the channel deleted; only
        // the restart after version 20 creates it again.
        app.onCreate()
        assertNull(notificationManager.getNotificationChannel("bee-generic"))
        restartAfter(20)
        assertNotNull(notificationManager.getNotificationChannel("bee-generic"))
    }
}
