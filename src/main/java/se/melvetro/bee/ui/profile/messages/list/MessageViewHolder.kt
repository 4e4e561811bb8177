/*
 * Fills one message row from a NotificationEntity with its title, body, formatted receive date and
 * read state. Read state drives both the title style and the unread icon: bold title and visible
 * icon while unread, regular title and invisible icon once read. Each bind installs a fresh click
 * listener that captures the current entity and listener, so a recycled row reports the message it
 * now shows.
 */
package se.melvetro.bee.ui.profile.messages.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.storage.database.notification.NotificationEntity
import se.melvetro.bee.util.DurationFormatter

class MessageViewHolder
    (view : View) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView = view.findViewById<AppCompatTextView>(ViewIds.messageTitle)
    private val bodyView: TextView = view.findViewById<AppCompatTextView>(ViewIds.messageBody)
    private val dateView: TextView = view.findViewById<AppCompatTextView>(ViewIds.messageDate)
    private val readIconView: ImageView = view.findViewById<AppCompatImageView>(ViewIds.messageReadIcon)

    fun bind(notification: NotificationEntity, clickListener : MessageClickListener?) {
        titleView.text = notification.getTitle()
        // Both branches set a style on every bind because rows are recycled; setting only one
        // would carry the previous message's style over.
        val textAppearance =
            if (notification.isRead) R.style.AppTheme_TextAppearance_Title2_ColorPrimary else R.style.AppTheme_TextAppearance_Title2_Bold_ColorPrimary
        TextViewCompat.setTextAppearance(titleView, textAppearance)
        bodyView.text = notification.getBody()
        dateView.text = DurationFormatter.formatDate(notification.dateReceived)
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between read and unread.
        readIconView.visibility = if (notification.isRead) View.INVISIBLE else View.VISIBLE
        itemView.setOnClickListener(BoundClickListener(itemView, clickListener, notification))
    }

    // Passes the row's root view, not the clicked view, to the listener; with a null listener the
    // tap does nothing.
    private class BoundClickListener
        (private val view : View, private val clickListener: MessageClickListener?, private val notification : NotificationEntity) : View.OnClickListener
    {

        override fun onClick(clickedView: View?) {
            clickListener?.onItemClick(view, notification)
        }
    }
}
