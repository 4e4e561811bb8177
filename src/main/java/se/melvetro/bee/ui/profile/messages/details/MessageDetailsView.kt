package se.melvetro.bee.ui.profile.messages.details

import g.d.a.a.c
import se.melvetro.bee.storage.database.notification.NotificationEntity

/**
 * Lets the presenter render one notification, or leave once it is deleted.
 */
interface MessageDetailsView : c {

    fun showNotification(notificationEntity: NotificationEntity)

    fun goBack()
}
