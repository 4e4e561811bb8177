// Stand-in for Stripe's error description (com.stripe.android.StripeError).
package com.stripe.android

class StripeError(val message: String? = null)
