// Stand-in for Stripe's card entry launcher (com.stripe.android.view.AddPaymentMethodActivityStarter).
// It opens StripeStandInActivity under REQUEST_CODE; the outcome is read back from the result Intent
// with Result.fromIntent. Result.toBundle() writes a result the same way.
package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.stripe.android.model.PaymentMethod

class AddPaymentMethodActivityStarter(private val activity: Activity) {

    /**
     * Keeps the payment method type only; Stripe's Args builder takes further settings, such as
     * setShouldAttachToCustomer.
     */
    class Args private constructor(val paymentMethodType: PaymentMethod.Type) {
        class Builder {
            private var paymentMethodType = PaymentMethod.Type.Card

            fun setPaymentMethodType(paymentMethodType: PaymentMethod.Type): Builder =
                apply { this.paymentMethodType = paymentMethodType }

            fun build() = Args(paymentMethodType)
        }
    }

    sealed class Result {
        abstract fun toBundle(): Bundle

        class Success(val paymentMethod: PaymentMethod) : Result() {
            override fun toBundle() = Bundle().apply { putSerializable(EXTRA_PAYMENT_METHOD, paymentMethod) }
        }

        class Failure(val exception: Throwable) : Result() {
            override fun toBundle() = Bundle().apply { putSerializable(EXTRA_FAILURE, exception) }
        }

        object Canceled : Result() {
            override fun toBundle() = Bundle()
        }

        companion object {
            @JvmStatic
            fun fromIntent(intent: Intent?): Result {
                val paymentMethod = intent?.getSerializableExtra(EXTRA_PAYMENT_METHOD) as? PaymentMethod
                val failure = intent?.getSerializableExtra(EXTRA_FAILURE) as? Throwable
                return when {
                    paymentMethod != null -> Success(paymentMethod)
                    failure != null -> Failure(failure)
                    else -> Canceled
                }
            }
        }
    }

    /**
     * Unlike Stripe's starter, which opens its card entry form, this opens StripeStandInActivity,
     * which at once returns RESULT_OK with a Result.Failure.
     */
    fun startForResult(args: Args) {
        val intent = Intent(activity, StripeStandInActivity::class.java)
            .putExtra(StripeStandInActivity.EXTRA_REQUEST_CODE, REQUEST_CODE)
            .putExtra(EXTRA_PAYMENT_METHOD_TYPE, args.paymentMethodType.code)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 6001
        private const val EXTRA_PAYMENT_METHOD_TYPE = "com.stripe.android.view.extra_payment_method_type"
        private const val EXTRA_PAYMENT_METHOD = "com.stripe.android.view.extra_payment_method"
        private const val EXTRA_FAILURE = "com.stripe.android.view.extra_failure"
    }
}
