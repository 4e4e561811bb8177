/*
 * Compares two snapshots of notifications for DiffUtil: entries with the same id count as the same
 * item, and full equality of the entities decides whether a matched row needs rebinding.
 */
package se.melvetro.bee.ui.profile.messages.list

import androidx.recyclerview.widget.DiffUtil

import se.melvetro.bee.storage.database.notification.NotificationEntity

class MessageDiffCallback(private val oldList : List<NotificationEntity>, private val newList : List<NotificationEntity>) : DiffUtil.Callback() {

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    /**
     * Consulted only for pairs that areItemsTheSame matched, using the entity's equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old == new
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.id == new.id
    }
}
