// Stand-in for Stripe's saved payment methods launcher (com.stripe.android.view.PaymentMethodsActivityStarter).
// It opens StripeStandInActivity under REQUEST_CODE; the chosen method is read back from the result
// Intent with Result.fromIntent. Result.toBundle() writes a result the same way.
package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.stripe.android.model.PaymentMethod

class PaymentMethodsActivityStarter(private val activity: Activity) {

    class Args private constructor() {
        class Builder {
            fun build() = Args()
        }
    }

    class Result(val paymentMethod: PaymentMethod?) {
        fun toBundle() = Bundle().apply { putSerializable(EXTRA_PAYMENT_METHOD, paymentMethod) }

        companion object {
            /** Null when the Intent carries no result. */
            @JvmStatic
            fun fromIntent(intent: Intent?): Result? {
                if (intent?.hasExtra(EXTRA_PAYMENT_METHOD) != true) return null
                return Result(intent.getSerializableExtra(EXTRA_PAYMENT_METHOD) as? PaymentMethod)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun startForResult(args: Args) {
        val intent = Intent(activity, StripeStandInActivity::class.java)
            .putExtra(StripeStandInActivity.EXTRA_REQUEST_CODE, REQUEST_CODE)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 6000
        private const val EXTRA_PAYMENT_METHOD = "com.stripe.android.view.extra_payment_method"
    }
}
