// Stand-in for Stripe's ephemeral key source (com.stripe.android.EphemeralKeyProvider), implemented by
// the app to fetch a customer's key from its own server.
package com.stripe.android

interface EphemeralKeyProvider {
    fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener)
}
