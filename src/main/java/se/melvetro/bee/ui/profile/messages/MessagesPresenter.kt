/*
 * Lists what the messages screen asks of its presenter; both deleteMessage flags default to false.
 */
package se.melvetro.bee.ui.profile.messages

interface MessagesPresenter : com.hannesdorfmann.mosby3.mvp.MvpPresenter<MessagesView> {
    fun loadMessages()
    fun deleteMessage(id: String, isSwipe: Boolean = false, isDismissed: Boolean = false)
    fun restoreMessage(id: String)
    fun subscribe()
    fun unsubscribe()
}
