/*
 * Declares what the message-details view can ask of its presenter: load, mark read, delete and
 * dispose.
 */
package se.melvetro.bee.ui.profile.messages.details

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface MessageDetailsPresenter : MvpPresenter<MessageDetailsView> {

    fun loadNotification(id: String)

    fun dispose()

    fun updateReadState(id: String, isRead: Boolean)

    fun deleteNotification(id: String)
}
