package se.melvetro.bee.ui.profile.messages

import se.melvetro.bee.storage.database.notification.NotificationEntity

interface MessagesView : g.d.a.a.c {
    fun render(state: MessagesPresenterImpl.MessagesState)
    /**
     * Must offer undo, which restores the message by its id.
     */
    fun showMessageDeleted(notificationEntity: NotificationEntity)
}
