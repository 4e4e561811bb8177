/*
 * Callback a message row invokes when tapped, passing the row view and the entity bound to it.
 */
package se.melvetro.bee.ui.profile.messages.list

import android.view.View
import se.melvetro.bee.storage.database.notification.NotificationEntity

interface MessageClickListener {
    fun onItemClick(view : View, notification : NotificationEntity)
}
