// Stand-in for Stripe's card brand (com.stripe.android.model.CardBrand). The stand-in ships no
// drawables, so icon is 0 (no image).
package com.stripe.android.model

enum class CardBrand(val displayName: String) {
    AmericanExpress("American Express"),
    Discover("Discover"),
    JCB("JCB"),
    DinersClub("Diners Club"),
    Visa("Visa"),
    MasterCard("Mastercard"),
    UnionPay("UnionPay"),
    Unknown("Unknown");

    val icon: Int
        get() = 0
}
