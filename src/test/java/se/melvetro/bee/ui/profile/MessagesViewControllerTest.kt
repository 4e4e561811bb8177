/*
 * Exercises the message inbox in ProfileActivity: newest-first ordering, swipe-to-delete with
 * undo, and an empty state that follows the system notification setting. Helpers lay the list out
 * at a fixed size to read the row titles, and send a left swipe to the RecyclerView as raw touch
 * events. Deletion is checked on screen and, once the snackbar has timed out, in the notification
 * repository. The empty-state test toggles the shadow NotificationManager and registers a settings
 * app, so the settings button's intent can be recorded.
 */
package se.melvetro.bee.ui.profile

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.profile.messages.MessagesViewController

/** The message inbox. */
@RunWith(RobolectricTestRunner::class)
class MessagesViewControllerTest {

    @get:Rule
    val standIn = StandInRule()

    /**
     * Opens a new profile by default. The second test passes in its existing activity to reopen
     * the inbox after going back.
     */
    private fun openMessages(activity: ProfileActivity = standIn.openProfile()): ProfileActivity {
        activity.findViewById<View>(R.id.messagesItem).performClick()
        standIn.waitUntil { activity.topController is MessagesViewController }
        return activity
    }

    private fun ProfileActivity.titles(): List<String> {
        val list = findViewById<RecyclerView>(R.id.messagesList)
        // Exact 1080×1920 specs give the list a real size, so it binds every row that fits; the
        // titles are then read from the bound rows in order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.messageTitle).text.toString() }
    }

    /** A finger swipes the row to the left, off the list. */
    private fun ProfileActivity.swipeLeft(position: Int) {
        val list = findViewById<RecyclerView>(R.id.messagesList)
        // Called for its layout pass, so the view holder at the position exists before its bounds
        // are read.
        titles()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val y = (row.top + row.bottom) / 2f
        val start = SystemClock.uptimeMillis()
        // All events share the down time start; each is stamped at an offset from it and placed at
        // the row's vertical middle.
        fun touch(action: Int, x: Float, at: Long) = list.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 1000f, 0)
        // Ten moves of 90 px, 10 ms apart, take the finger from x 1000 to x 100. Up follows at 110
        // ms, making a 900 px swipe to the left.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, 1000f - 90f * step, 10L * step)
        touch(MotionEvent.ACTION_UP, 100f, 110)
        // Idles the main looper for a second so the swipe animation and the removal it triggers
        // complete.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Can be null, since findViewById finds no snackbar text while no snackbar is showing.
     */
    private fun ProfileActivity.snackbarText() = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

    @Test
    fun inboxListsNewestFirstAndSwipeLeftDeletesWithUndo() {
        standIn.signInAnna()
        // m1 is an hour (3,600,000 ms) older than m2, so m2 is expected first.
        notificationRepository().saveNotifications(
            message("m1", Date(System.currentTimeMillis() - 3_600_000)), message("m2", Date()),
        ).awaitOffMain()
        val activity = openMessages()
        standIn.waitUntil { activity.titles() == listOf("Title m2", "Title m1") }

        activity.swipeLeft(0)
        standIn.waitUntil { activity.titles() == listOf("Title m1") && activity.snackbarText()?.isShown == true }
        assertEquals(activity.getString(R.string.messages_deleted_title), activity.snackbarText()!!.text.toString())
        // Undo puts the deleted message back in its place.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        standIn.waitUntil { activity.titles() == listOf("Title m2", "Title m1") }

        // Without undo, the message is gone for good once the snackbar has timed out.
        activity.swipeLeft(1)
        standIn.waitUntil { activity.titles() == listOf("Title m2") }
        // Ten seconds lets the snackbar time out, after which the deletion is kept.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val repository = notificationRepository()
        standIn.waitUntil { repository.getNotifications(true).subscribeOn(Schedulers.io()).blockingFirst().isEmpty() }
        // The default query returns only m2, so m1 is gone from the repository.
        assertEquals(listOf("m2"), repository.getNotifications().subscribeOn(Schedulers.io()).blockingFirst().map { it.id })
    }

    @Test
    fun emptyInboxFollowsTheNotificationSettingWhichItOpens() {
        standIn.signInAnna()
        val notifications = shadowOf(App.shared.getSystemService(NotificationManager::class.java))
        // Notifications are turned off before the inbox opens, so the empty state should show its
        // notifications-off title and the settings button.
        notifications.setNotificationsEnabled(false)
        // Makes the settings intent resolvable so the button's start is recorded.
        shadowOf(App.shared.packageManager).addResolveInfoForIntent(
            Intent("android.settings.APP_NOTIFICATION_SETTINGS"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } },
        )
        val activity = openMessages()
        fun title() = activity.findViewById<TextView>(R.id.messagesEmptyTitle)
        fun settings() = activity.findViewById<View>(R.id.messagesEmptySettingsButton)
        standIn.waitUntil { title().text.toString() == activity.getString(R.string.message_empty_notifications_off_title) }
        assertTrue(title().isShown && settings().isShown)
        settings().performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.action)
        // The intent names this app's package in the APP_PACKAGE extra.
        assertEquals(activity.packageName, opened.getStringExtra("android.provider.extra.APP_PACKAGE"))

        // With notifications enabled and the inbox reopened, the empty state shows the on title
        // and hides the settings button.
        notifications.setNotificationsEnabled(true)
        activity.onBackPressed()
        openMessages(activity)
        standIn.waitUntil { title().text.toString() == activity.getString(R.string.message_empty_notifications_on_title) && title().isShown }
        assertTrue(title().isShown)
        assertFalse(settings().isShown)
    }
}
