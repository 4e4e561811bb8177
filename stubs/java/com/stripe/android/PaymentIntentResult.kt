// Stand-in for Stripe's outcome of a payment's next action (com.stripe.android.PaymentIntentResult).
// It is read from the Intent returned under Stripe.PAYMENT_REQUEST_CODE: the extra EXTRA_CLIENT_SECRET
// names the payment and EXTRA_OUTCOME says how the customer's authentication ended (OUTCOME_SUCCEEDED,
// OUTCOME_FAILED or OUTCOME_CANCELED). Only OUTCOME_SUCCEEDED gives a result without failureMessage.
package com.stripe.android

import android.content.Intent
import android.os.Bundle

class PaymentIntentResult(
    val clientSecret: String?,
    val outcome: String,
    val failureMessage: String?
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(EXTRA_CLIENT_SECRET, clientSecret)
        putString(EXTRA_OUTCOME, outcome)
    }

    companion object {
        const val EXTRA_CLIENT_SECRET = "com.stripe.android.extra_client_secret"
        const val EXTRA_OUTCOME = "com.stripe.android.extra_outcome"
        const val OUTCOME_SUCCEEDED = "succeeded"
        const val OUTCOME_FAILED = "failed"
        const val OUTCOME_CANCELED = "canceled"

        /** Null when the Intent carries no outcome. */
        @JvmStatic
        fun fromIntent(intent: Intent?): PaymentIntentResult? {
            val outcome = intent?.getStringExtra(EXTRA_OUTCOME) ?: return null
            val failureMessage = when (outcome) {
                OUTCOME_SUCCEEDED -> null
                OUTCOME_CANCELED -> "The payment authentication was canceled."
                else -> "The payment authentication failed."
            }
            return PaymentIntentResult(intent.getStringExtra(EXTRA_CLIENT_SECRET), outcome, failureMessage)
        }
    }
}
