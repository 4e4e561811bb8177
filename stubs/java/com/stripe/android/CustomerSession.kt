// Stand-in for Stripe's customer session (com.stripe.android.CustomerSession). It asks the app's
// EphemeralKeyProvider for a customer key and keeps it until the key's "expires" time. With no Stripe
// service behind it, the customer has no saved payment methods: getPaymentMethods answers an empty list
// once a key is at hand, or the key failure. Listeners are called on the main thread.
package com.stripe.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.stripe.android.model.PaymentMethod
import org.json.JSONException
import org.json.JSONObject

class CustomerSession private constructor(private val keyProvider: EphemeralKeyProvider) {

    interface PaymentMethodsRetrievalListener {
        fun onPaymentMethodsRetrieved(paymentMethods: List<PaymentMethod>)

        fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?)
    }

    private class EphemeralKey(val secret: String, val expiresEpochSeconds: Long)

    private val mainHandler = Handler(Looper.getMainLooper())
    private var key: EphemeralKey? = null
    private var keyRequested = false
    private val waiting = mutableListOf<(EphemeralKey?, String?) -> Unit>()

    /**
     * The stub ignores paymentMethodType, while Stripe's CustomerSession sends it with the
     * customer key to list saved methods of that type.
     */
    fun getPaymentMethods(paymentMethodType: PaymentMethod.Type, listener: PaymentMethodsRetrievalListener) {
        withKey { key, error ->
            if (key == null) {
                listener.onError(KEY_ERROR_CODE, error ?: "No ephemeral key", null)
            } else {
                listener.onPaymentMethodsRetrieved(emptyList())
            }
        }
    }

    private fun withKey(action: (EphemeralKey?, String?) -> Unit) {
        val current = key
        // A cached key is reused right up to its expiry second, while Stripe's key manager fetches
        // a fresh key a short buffer before expiry.
        if (current != null && current.expiresEpochSeconds > System.currentTimeMillis() / 1000) {
            mainHandler.post { action(current, null) }
            return
        }
        waiting.add(action)
        requestKey()
    }

    private fun requestKey() {
        if (keyRequested) return
        keyRequested = true
        keyProvider.createEphemeralKey(API_VERSION, object : EphemeralKeyUpdateListener {
            override fun onKeyUpdate(stripeResponseJson: String) {
                val parsed = try {
                    val json = JSONObject(stripeResponseJson)
                    EphemeralKey(json.getString("secret"), json.getLong("expires"))
                } catch (e: JSONException) {
                    null
                }
                finishKeyRequest(parsed, if (parsed == null) "Invalid ephemeral key" else null)
            }

            override fun onKeyUpdateFailure(responseCode: Int, message: String) {
                finishKeyRequest(null, message)
            }
        })
    }

    private fun finishKeyRequest(newKey: EphemeralKey?, error: String?) {
        mainHandler.post {
            keyRequested = false
            key = newKey
            val actions = waiting.toList()
            waiting.clear()
            actions.forEach { it(newKey, error) }
        }
    }

    companion object {
        const val API_VERSION = "2020-03-02"
        private const val KEY_ERROR_CODE = 400

        @Volatile
        private var instance: CustomerSession? = null

        @JvmStatic
        fun initCustomerSession(
            context: Context,
            ephemeralKeyProvider: EphemeralKeyProvider,
            shouldPrefetchEphemeralKey: Boolean
        ) {
            val session = CustomerSession(ephemeralKeyProvider)
            instance = session
            if (shouldPrefetchEphemeralKey) {
                session.requestKey()
            }
        }

        @JvmStatic
        fun getInstance(): CustomerSession =
            instance ?: throw IllegalStateException("Attempted to get instance of CustomerSession without initialization.")

        @JvmStatic
        fun endCustomerSession() {
            instance = null
        }
    }
}
