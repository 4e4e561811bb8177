/*
 * Abstract per-user data access for notification records, where subclasses supply the queries and
 * the raw delete and update operations. The public delete wraps applyDelete in a Completable, so
 * nothing is removed until a subscriber arrives. applyDelete can first wipe all of the user's
 * rows, and then either removes the given id or marks it deleted.
 */
package se.melvetro.bee.storage.database.notification

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Date

abstract class NotificationDao {

    abstract fun getNotifications(userId: String, includeDeleted: Boolean): Observable<List<NotificationEntity>>

    abstract fun countNotifications(userId: String): Observable<Int>

    abstract fun getNotification(userId: String, id: String): Observable<NotificationEntity>

    abstract fun saveNotifications(vararg notifications: NotificationEntity): Completable

    protected abstract fun deleteByUserAndId(userId: String, id: String)

    protected abstract fun deleteAllByUser(userId: String)

    abstract fun updateDeletedStatus(userId: String, id: String, deleted: Boolean, deletedTime: Date?): Completable

    abstract fun setDeleted(userId: String, id: String, deleted: Boolean): Completable

    protected open fun applyDelete(
        userId: String,
        id: String,
        deleteAll: Boolean,
        permanent: Boolean
    ) {
        // This wipe does not replace the id-specific step below, which runs whatever deleteAll is.
        if (deleteAll) {
            deleteAllByUser(userId)
        }
        if (permanent) {
            deleteByUserAndId(userId, id)
        } else {
            // The call leaves deletedTime at its default, the current Date, which later retention
            // checks compare against.
            synSetDeletedStatus(userId, id, true)
        }
    }

    fun delete(
        userId: String,
        id: String,
        deleteAll: Boolean = false,
        permanent: Boolean = false
    ): Completable = Completable.create {
        // An exception thrown here reaches the subscriber as an error, because Completable.create
        // routes throwables to onError.
        applyDelete(userId, id, deleteAll, permanent)
        it.onComplete()
    }

    protected abstract fun synSetDeletedStatus(
        userId: String,
        id: String,
        deleted: Boolean,
        deletedTime: Date? = Date()
    )
}
