// Stand-in for the views kotlinx.android.synthetic gave for layout controller_forgot_password.
package kotlinx.android.synthetic.main.controller_forgot_password

import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

// Typed from the Java lookup, so a read after the view is gone (the delayed reset of the button)
// gives null to a safe call.
val LayoutContainer.forgotPasswordScrollLayout
    get() = ContainerViews.find<ScrollView>(this, R.id.forgotPasswordScrollLayout)

val LayoutContainer.forgotPasswordTitle
    get() = ContainerViews.find<TextView>(this, R.id.forgotPasswordTitle)

val LayoutContainer.forgotPasswordEmail
    get() = ContainerViews.find<TextInputLayout>(this, R.id.forgotPasswordEmail)

val LayoutContainer.forgotPasswordButton
    get() = ContainerViews.find<MaterialButton>(this, R.id.forgotPasswordButton)
