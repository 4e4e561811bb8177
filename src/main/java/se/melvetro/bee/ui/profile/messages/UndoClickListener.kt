/*
 * Handles the snackbar's undo action by asking the presenter to restore the message by id; the
 * dismiss callback then skips final deletion.
 */
package se.melvetro.bee.ui.profile.messages

import android.app.Activity
import android.view.View

import se.melvetro.bee.storage.database.notification.NotificationEntity

class UndoClickListener(
    activity: Activity,
    private val controller: MessagesViewController,
    private val notificationEntity: NotificationEntity
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        controller.presenter.restoreMessage(notificationEntity.id)
    }
}
