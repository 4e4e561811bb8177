package se.melvetro.bee.ui.profile.messages.details

import g.d.a.a.b

/**
 * Actions the details controller drives for one notification, addressed by its string id.
 */
interface MessageDetailsPresenter : b<MessageDetailsView> {

    fun loadNotification(id: String)

    fun dispose()

    fun updateReadState(id: String, isRead: Boolean)

    fun deleteNotification(id: String)
}
