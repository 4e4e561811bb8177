/*
 * Holds the message rows for a RecyclerView, inflating one list_item_message row per entry and
 * handing each row its entity plus the current click listener. setMessages diffs the old rows
 * against the new list with MessageDiffCallback before replacing them, so only changed rows are
 * animated and rebound.
 */
package se.melvetro.bee.ui.profile.messages.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import se.melvetro.bee.R
import se.melvetro.bee.storage.database.notification.NotificationEntity

class MessageAdapter() : RecyclerView.Adapter<MessageViewHolder>() {
    private val messages = arrayListOf<NotificationEntity>()
    private var clickListener : MessageClickListener? = null

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until getItemCount().
     */
    fun getItem(index: Int) : NotificationEntity {
        return messages[index]
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(messages[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_message, parent, false))
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * A listener set here reaches only rows bound afterwards, since each row captures it during
     * bind.
     */
    fun setClickListener(clickListener: MessageClickListener?) {
        this.clickListener = clickListener
    }

    fun setMessages(messages : List<NotificationEntity>) {
        // The diff runs while this.messages still holds the old rows; the callback keeps a
        // reference to this same list, so refilling it first would make both sides match and no
        // change would be dispatched.
        val result = DiffUtil.calculateDiff(MessageDiffCallback(this.messages, messages))
        this.messages.clear()
        this.messages.addAll(messages)
        result.dispatchUpdatesTo(this)
    }
}
