package se.melvetro.bee.ui.charge.direct

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.stripe.android.model.PaymentMethod

/**
 * What the direct payment screen asks of its presenter: keep the chosen card, load the terms,
 * start the charge and resume it after 3-D Secure.
 */
interface DirectChargingView : MvpPresenter<DirectPaymentView> {

    fun selectPaymentMethod(paymentMethod: PaymentMethod)

    fun onPaymentAuthenticated(evse: String?)

    fun loadTerms()

    fun startCharging(evse: String)


}
