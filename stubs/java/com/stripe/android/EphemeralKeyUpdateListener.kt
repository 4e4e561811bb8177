// Stand-in for Stripe's ephemeral key listener (com.stripe.android.EphemeralKeyUpdateListener).
package com.stripe.android

interface EphemeralKeyUpdateListener {
    /** stripeResponseJson: the raw key JSON, with "secret", "expires" (epoch seconds) and "associated_objects". */
    fun onKeyUpdate(stripeResponseJson: String)

    fun onKeyUpdateFailure(responseCode: Int, message: String)
}
