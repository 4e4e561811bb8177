// Stand-in for Stripe's payment session (com.stripe.android.PaymentSession). It needs an initialized
// CustomerSession, like the real one, and follows the payment method chosen in the payment methods
// screen (PaymentMethodsActivityStarter.REQUEST_CODE); with no Stripe service nothing is charged.
package com.stripe.android

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import com.stripe.android.view.PaymentMethodsActivityStarter

@Suppress("UNUSED_PARAMETER")
class PaymentSession(activity: ComponentActivity, val config: PaymentSessionConfig) {

    interface PaymentSessionListener {
        fun onCommunicatingStateChanged(isCommunicating: Boolean)

        fun onError(errorCode: Int, errorMessage: String)

        fun onPaymentSessionDataChanged(data: PaymentSessionData)
    }

    init {
        // Throws IllegalStateException while no CustomerSession is initialized.
        CustomerSession.getInstance()
    }

    private var listener: PaymentSessionListener? = null
    private var data = PaymentSessionData()

    fun init(listener: PaymentSessionListener) {
        this.listener = listener
    }

    /**
     * Takes the payment method picked in the payment methods screen; false for any other result.
     */
    fun handlePaymentData(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != PaymentMethodsActivityStarter.REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return false
        }
        val paymentMethod = PaymentMethodsActivityStarter.Result.fromIntent(data)?.paymentMethod ?: return false
        this.data = PaymentSessionData(paymentMethod)
        listener?.onPaymentSessionDataChanged(this.data)
        return true
    }
}
