// Stand-in for Stripe's payment session settings (com.stripe.android.PaymentSessionConfig).
package com.stripe.android

import com.stripe.android.view.ShippingInfoWidget

class PaymentSessionConfig private constructor(
    val hiddenShippingInfoFields: List<ShippingInfoWidget.CustomizableShippingField>,
    val isShippingMethodRequired: Boolean
) {
    /**
     * Keeps two settings only; Stripe's builder takes more, such as setShippingInfoRequired.
     */
    class Builder {
        private var hiddenShippingInfoFields: List<ShippingInfoWidget.CustomizableShippingField> = emptyList()
        private var shippingMethodsRequired = true

        fun setHiddenShippingInfoFields(vararg hiddenFields: ShippingInfoWidget.CustomizableShippingField): Builder =
            apply { hiddenShippingInfoFields = hiddenFields.toList() }

        fun setShippingMethodsRequired(shippingMethodsRequired: Boolean): Builder =
            apply { this.shippingMethodsRequired = shippingMethodsRequired }

        fun build() = PaymentSessionConfig(hiddenShippingInfoFields, shippingMethodsRequired)
    }
}
