package se.melvetro.bee.ui.charge.direct

import com.stripe.android.model.PaymentMethod

/**
 * Display calls for the direct charging screen; message and info are shown as given.
 */
interface DirectChargingView : g.d.a.a.b<DirectPaymentView> {

    fun showPaymentMethod(paymentMethod: PaymentMethod)

    fun showInfo(info: String)

    fun hideLoading()

    fun showError(message: String)


}
