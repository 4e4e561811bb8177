/*
 * Saves message rows through notificationRepository, applies deletes and restores, and reads back
 * counts and lists. Every read blocks on an io-scheduled query. The before method stores the ANNA
 * user, whose id decides which rows count as the user's own.
 */
package se.melvetro.bee.storage

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.model.User
import se.melvetro.bee.ui.profile.ANNA
import se.melvetro.bee.ui.profile.awaitOffMain
import se.melvetro.bee.ui.profile.message
import se.melvetro.bee.ui.profile.notificationRepository
import se.melvetro.bee.ui.profile.storage

/** The message rules of notification_table: the unread count, soft delete, undo and the 20 s purge. */
@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryTest {

    @Before
    fun signIn() = storage.setUser(User(ANNA, "token", "refresh"))

    /**
     * A no-argument first that subscribes on io and blocks for the first emission, so the query
     * runs on an io thread while the test waits.
     */
    private fun <T> Observable<T>.first(): T = subscribeOn(Schedulers.io()).blockingFirst()

    @Test
    fun unreadCountLeavesOutReadDeletedAndOtherUsersMessages() {
        val repository = notificationRepository()
        repository.saveNotifications(
            message("unread", Date()), message("read", Date(), isRead = true), message("deleted", Date()),
            message("bobs", Date(), userId = "bob@bee.example"),
        ).awaitOffMain()
        repository.deleteNotification("deleted").awaitOffMain()
        // Only "unread" counts: "read" is read, "deleted" is soft-deleted and "bobs" belongs to
        // another user.
        assertEquals(1, repository.countNotifications().first())
        repository.setNotificationDeleted("unread", true).awaitOffMain() // marks it read
        assertEquals(0, repository.countNotifications().first())
    }

    @Test
    fun softDeletedMessageIsHiddenCanBeRestoredAndIsPurgedAfter20Seconds() {
        val repository = notificationRepository()
        val now = System.currentTimeMillis()
        // "old" was soft-deleted 21 s ago, past the 20 s limit, so the next read purges it;
        // "recent", at 19 s, survives.
        repository.saveNotifications(
            message("kept", Date()), message("undone", Date()),
            message("old", Date()).copy(isDeleted = true, deletedTime = Date(now - 21_000)),
            message("recent", Date()).copy(isDeleted = true, deletedTime = Date(now - 19_000)),
        ).awaitOffMain()
        repository.deleteNotification("undone").awaitOffMain()

        // Any read first purges what was deleted more than 20 s ago.
        assertEquals(listOf("kept"), repository.getNotifications().first().map { it.id })
        // true asks for the soft-deleted rows: the one just deleted and the 19 s one, but not the
        // purged one.
        assertEquals(setOf("undone", "recent"), repository.getNotifications(true).first().map { it.id }.toSet())

        repository.restoreNotification("undone").awaitOffMain()
        assertEquals(setOf("kept", "undone"), repository.getNotifications().first().map { it.id }.toSet())

        // A swipe (deleteAll) clears every soft-deleted message before deleting its own softly.
        repository.deleteNotification("kept", deleteAll = true).awaitOffMain()
        // "recent" is gone too, and "kept" is now the only soft-deleted row.
        assertEquals(listOf("kept"), repository.getNotifications(true).first().map { it.id })
        // permanent removes the row outright, leaving the deleted list empty and "undone" as the
        // only live message.
        repository.deleteNotification("kept", permanent = true).awaitOffMain()
        assertEquals(emptyList<String>(), repository.getNotifications(true).first().map { it.id })
        assertEquals(listOf("undone"), repository.getNotifications().first().map { it.id })
    }
}
