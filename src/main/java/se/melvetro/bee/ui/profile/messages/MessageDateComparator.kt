/*
 * Sorts notifications newest first: swapping the arguments to compareValues puts a later
 * dateReceived ahead.
 */
package se.melvetro.bee.ui.profile.messages

import java.util.Comparator

import se.melvetro.bee.storage.database.notification.NotificationEntity

class MessageDateComparator : Comparator<NotificationEntity> {
    override fun compare(a: NotificationEntity, b: NotificationEntity): Int {
        return compareValues(b.dateReceived, a.dateReceived)
    }
}
