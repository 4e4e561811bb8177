/*
 * Presenter contract for the profile screen: loading and starting the profile, and setting the
 * default card by payment method id.
 */
package se.melvetro.bee.ui.profile

import com.stripe.android.model.PaymentMethod

interface ProfilePresenter : com.hannesdorfmann.mosby3.mvp.MvpPresenter<ProfileView> {

    fun loadProfile()
    fun start()
    fun setDefaultPaymentMethod(id: String, card: PaymentMethod.Card?)
}
