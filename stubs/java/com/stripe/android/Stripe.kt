// Stand-in for Stripe's client (com.stripe.android.Stripe). Billing always answers unpaid here: there
// is no Stripe service to authenticate a payment, so handleNextActionForPayment opens the stand-in
// screen (view.StripeStandInActivity), which returns OUTCOME_FAILED under PAYMENT_REQUEST_CODE.
// onPaymentResult reports whatever outcome the returned Intent carries (see PaymentIntentResult), so a
// test that delivers an Intent with OUTCOME_SUCCEEDED itself gets an authenticated payment.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.stripe.android.view.StripeStandInActivity

@Suppress("UNUSED_PARAMETER")
class Stripe(context: Context, val publishableKey: String) {

    fun handleNextActionForPayment(activity: Activity, clientSecret: String) {
        val intent = Intent(activity, StripeStandInActivity::class.java)
            .putExtra(StripeStandInActivity.EXTRA_REQUEST_CODE, PAYMENT_REQUEST_CODE)
            .putExtra(PaymentIntentResult.EXTRA_CLIENT_SECRET, clientSecret)
        activity.startActivityForResult(intent, PAYMENT_REQUEST_CODE)
    }

    /**
     * Returns false (and calls nothing) for another request code or no data; otherwise hands the
     * outcome carried by data to callback.
     */
    fun onPaymentResult(
        requestCode: Int,
        data: Intent?,
        callback: ApiResultCallback<PaymentIntentResult>
    ): Boolean {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) {
            return false
        }
        val result = PaymentIntentResult.fromIntent(data)
        if (result == null) {
            callback.onError(IllegalArgumentException("The result Intent carries no payment outcome."))
        } else {
            callback.onSuccess(result)
        }
        return true
    }

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
    }
}
