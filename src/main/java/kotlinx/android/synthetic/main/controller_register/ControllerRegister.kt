// Stand-in for the views kotlinx.android.synthetic gave for layout controller_register.
package kotlinx.android.synthetic.main.controller_register

import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

/**
 * All lookups go through containerView!!, so they throw after the view is destroyed. The view
 * subpackage has View-receiver versions of the scroll layout and title for code that holds only a
 * view.
 */
val LayoutContainer.registerScrollLayout: ScrollView
    get() = containerView!!.findViewById(R.id.registerScrollLayout)

val LayoutContainer.registerEmail: TextInputLayout
    get() = containerView!!.findViewById(R.id.registerEmail)

val LayoutContainer.registerPassword: TextInputLayout
    get() = containerView!!.findViewById(R.id.registerPassword)

/**
 * A plain CheckBox whose state comes from isChecked. Its link text is in the separate
 * registerTermsLink view.
 */
val LayoutContainer.registerTermsCheckbox: CheckBox
    get() = containerView!!.findViewById(R.id.registerTermsCheckbox)

val LayoutContainer.registerTermsLink: TextView
    get() = containerView!!.findViewById(R.id.registerTermsLink)

val LayoutContainer.registerButton: MaterialButton
    get() = containerView!!.findViewById(R.id.registerButton)
