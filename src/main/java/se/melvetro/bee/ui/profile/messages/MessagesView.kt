/*
 * Receives whole-screen states to draw and a deleted notification that the user may undo.
 */
package se.melvetro.bee.ui.profile.messages

import se.melvetro.bee.storage.database.notification.NotificationEntity

interface MessagesView : com.hannesdorfmann.mosby3.mvp.MvpView {
    fun render(state: MessagesPresenter2.MessagesState)
    fun showMessageDeleted(notificationEntity: NotificationEntity)
}
