/*
 * Lets the details presenter show a loaded notification and ask the screen to close after a
 * delete.
 */
package se.melvetro.bee.ui.profile.messages.details

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.storage.database.notification.NotificationEntity

interface MessageDetailsView : MvpView {

    fun showNotification(notificationEntity: NotificationEntity)

    fun goBack()
}
