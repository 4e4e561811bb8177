/*
 * Ties the notification DAO to the user stored in PersistenceStorage, using that user's email as
 * the userId. Reads and setNotificationDeleted first purge soft-deleted rows past the retention
 * cutoff. andThen makes sure the purge finishes before the DAO stream is subscribed, but the DAO
 * call itself is built eagerly at call time.
 */
package se.melvetro.bee.storage.database.notification

import io.reactivex.Completable
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.storage.database.NotLoggedInException
import java.util.Date

class NotificationRepository(private val notificationEntityDao: NotificationDao, private val persistenceStorage: PersistenceStorage) {

    /**
     * Re-read on every access, so each call uses the stored user at that moment, or "unknown" when
     * none is stored.
     */
    private val currentUserEmail: String
        get() = persistenceStorage.getUser()?.email ?: "unknown"

    fun deleteNotification(
        id: String,
        deleteAll: Boolean = false,
        permanent: Boolean = false
    ) = currentUserEmail.let {
        notificationEntityDao.delete(it, id, deleteAll, permanent)
    }

    fun getNotification(id: String) =
        removeOldDeletedNotifications().andThen(notificationEntityDao.getNotification(currentUserEmail, id))

    fun getNotifications(includeDeleted: Boolean = false) =
        removeOldDeletedNotifications().andThen(notificationEntityDao.getNotifications(currentUserEmail, includeDeleted))

    fun countNotifications() =
        removeOldDeletedNotifications().andThen(notificationEntityDao.countNotifications(currentUserEmail))

    /**
     * Passing null clears deletedTime, and this path skips the purge.
     */
    fun restoreNotification(id: String) = notificationEntityDao.updateDeletedStatus(currentUserEmail, id, false, null)

    fun saveNotifications(vararg notifications: NotificationEntity) = notificationEntityDao.saveNotifications(*notifications)

    fun setNotificationDeleted(id: String, deleted: Boolean) =
        removeOldDeletedNotifications().andThen(notificationEntityDao.setDeleted(currentUserEmail, id, deleted))
            ?: Completable.error(NotLoggedInException())

    private fun getDateBefore(retention: Long): Date {
        val currentDate = Date()
        // This moves the time back by retention milliseconds, so 20000 gives a cutoff 20 seconds
        // ago.
        currentDate.time -= retention
        return currentDate
    }

    // Permanently removes notifications marked deleted more than 20 seconds ago, or all deleted ones when forced.
    private fun removeOldDeletedNotifications(forceDelete: Boolean = false): Completable {
        val retentionDate = getDateBefore(20000)

        return currentUserEmail.let {
            // Only the first emitted list is used, and a stream that completes without emitting
            // fails with NoSuchElementException.
            notificationEntityDao.getNotifications(it, true).firstOrError().flatMapCompletable { notifications ->
                if (notifications.isEmpty()) {
                    Completable.complete()
                } else {
                    val toDelete = notifications.filter {
                        // A row with a null deletedTime is kept unless forceDelete is set. For
                        // example, a row deleted 30 s ago passes the check, while one deleted 10 s
                        // ago stays.
                        it.isDeleted && ((it.deletedTime?.before(retentionDate) == true) || forceDelete)
                    }
                    // merge subscribes to all the permanent deletes at once, and an empty list
                    // completes immediately.
                    Completable.merge(toDelete.map { deleteNotificationById(it.id) })
                }
            }
        }
    }

    /**
     * This is a permanent removal of the single id, leaving the user's other rows untouched.
     */
    private fun deleteNotificationById(id: String) = currentUserEmail?.let { notificationEntityDao.delete(it, id, false, true) }
}
