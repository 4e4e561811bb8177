// Stand-in for Stripe's payment method model (com.stripe.android.model.PaymentMethod). Serializable, so
// it can travel in the result Intents of the stand-in payment screens.
package com.stripe.android.model

import java.io.Serializable

data class PaymentMethod(
    val id: String?,
    val type: Type?,
    val card: Card? = null
) : Serializable {

    enum class Type(val code: String) {
        Card("card")
    }

    data class Card(
        val brand: CardBrand,
        val last4: String?
    ) : Serializable
}
