// Stand-in for the views kotlinx.android.synthetic gave for layout controller_charge_direct_payment_email,
// read off a view.
package kotlinx.android.synthetic.main.controller_charge_direct_payment_email.view

import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import se.melvetro.bee.R

val View.directPaymentEmail: TextInputLayout
    get() = findViewById(R.id.directPaymentEmail)

val View.directPaymentEmailButton: MaterialButton
    get() = findViewById(R.id.directPaymentEmailButton)

val View.directPaymentEmailSkipButton: MaterialButton
    get() = findViewById(R.id.directPaymentEmailSkipButton)
