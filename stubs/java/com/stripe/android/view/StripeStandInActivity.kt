// Stand-in for Stripe's own screens (card entry, saved payment methods, payment authentication). No
// Stripe service is reachable, so the screen ends at once with the answer "unpaid":
// - card entry (AddPaymentMethodActivityStarter.REQUEST_CODE): RESULT_OK with Result.Failure,
// - saved payment methods (PaymentMethodsActivityStarter.REQUEST_CODE): RESULT_CANCELED,
// - payment authentication (Stripe.PAYMENT_REQUEST_CODE): RESULT_OK with OUTCOME_FAILED.
// The app reads the answer from the result Intent only, so a test may deliver its own result instead.
package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe

class StripeStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getIntExtra(EXTRA_REQUEST_CODE, 0)) {
            AddPaymentMethodActivityStarter.REQUEST_CODE -> setResult(
                RESULT_OK,
                Intent().putExtras(
                    AddPaymentMethodActivityStarter.Result.Failure(
                        IllegalStateException("Card entry is not available: no payment service")
                    ).toBundle()
                )
            )
            Stripe.PAYMENT_REQUEST_CODE -> setResult(
                RESULT_OK,
                Intent().putExtras(
                    PaymentIntentResult(
                        intent.getStringExtra(PaymentIntentResult.EXTRA_CLIENT_SECRET),
                        PaymentIntentResult.OUTCOME_FAILED,
                        null
                    ).toBundle()
                )
            )
            else -> setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        const val EXTRA_REQUEST_CODE = "com.stripe.android.view.extra_request_code"
    }
}
