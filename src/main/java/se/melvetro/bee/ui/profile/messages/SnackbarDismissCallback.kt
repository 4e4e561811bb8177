/*
 * Finalizes a pending message deletion when its undo snackbar closes any way except through its
 * action: timeout, swipe, manual dismissal or replacement by a newer snackbar. It does this by
 * sending deleteMessage with isDismissed set.
 */
package se.melvetro.bee.ui.profile.messages

import android.app.Activity

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import se.melvetro.bee.storage.database.notification.NotificationEntity

class SnackbarDismissCallback(
    activity: Activity,
    private val controller: MessagesViewController,
    private val notificationEntity: NotificationEntity
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Unless undo was pressed, the deletion is made final
        if (event != DISMISS_EVENT_ACTION) {
            controller.presenter.deleteMessage(notificationEntity.id, isSwipe = false, isDismissed = true)
        }
    }
}
