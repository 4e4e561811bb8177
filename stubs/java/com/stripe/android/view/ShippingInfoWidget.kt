// Stand-in for Stripe's shipping form (com.stripe.android.view.ShippingInfoWidget): only the names of
// its fields, which PaymentSessionConfig can hide.
package com.stripe.android.view

class ShippingInfoWidget private constructor() {
    enum class CustomizableShippingField {
        Line1,
        Line2,
        City,
        PostalCode,
        State,
        Phone
    }
}
