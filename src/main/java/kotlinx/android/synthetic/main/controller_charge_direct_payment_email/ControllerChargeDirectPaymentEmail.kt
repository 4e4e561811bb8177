// Stand-in for the views kotlinx.android.synthetic gave for layout controller_charge_direct_payment_email.
package kotlinx.android.synthetic.main.controller_charge_direct_payment_email

import com.google.android.material.button.MaterialButton
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

val LayoutContainer.directPaymentEmailButton: MaterialButton
    get() = containerView!!.findViewById(R.id.directPaymentEmailButton)
