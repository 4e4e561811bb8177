/*
 * Calls the profile presenter makes on its view: the profile, loading state, an error resource,
 * unread and unpaid counts, and the card.
 */
package se.melvetro.bee.ui.profile

import com.stripe.android.model.PaymentMethod

interface ProfileView : com.hannesdorfmann.mosby3.mvp.MvpView {

    fun showProfile()
    fun showErrorMessage(errorMessageId: Int)
    fun showUnreadNotifications(unreadNotifications: Int)
    fun showUnpaidInvoices(unpaidInvoices: Int)
    fun showCard(card: PaymentMethod.Card?)
    fun showLoading()
}
