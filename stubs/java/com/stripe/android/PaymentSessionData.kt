// Stand-in for Stripe's payment session state (com.stripe.android.PaymentSessionData).
package com.stripe.android

import com.stripe.android.model.PaymentMethod

class PaymentSessionData(val paymentMethod: PaymentMethod? = null)
