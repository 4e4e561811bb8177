package se.melvetro.bee.ui.charge.direct

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.stripe.android.model.PaymentMethod

/**
 * Display calls for the direct charging screen; message and info are shown as given.
 */
interface DirectChargingView : MvpPresenter<DirectPaymentView> {

    fun showPaymentMethod(paymentMethod: PaymentMethod)

    fun onPaymentAuthenticated(evse: String?)

    fun hideLoading()

    fun showError(message: String)


}
