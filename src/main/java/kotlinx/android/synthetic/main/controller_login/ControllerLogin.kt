// Stand-in for the views kotlinx.android.synthetic gave for layout controller_login.
package kotlinx.android.synthetic.main.controller_login

import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

/**
 * Every getter here dereferences containerView with !!, so reading one after the controller's view
 * is torn down throws instead of returning null. Each read also repeats the findViewById walk, so
 * a caller that uses a view often can keep it in a local.
 */
val LayoutContainer.loginScrollLayout: ScrollView
    get() = containerView!!.findViewById(R.id.loginScrollLayout)

val LayoutContainer.loginTitle: TextView
    get() = containerView!!.findViewById(R.id.loginTitle)

/**
 * Email and password are TextInputLayout wrappers, and their text is in the inner editText, not on
 * the layout itself.
 */
val LayoutContainer.loginEmail: TextInputLayout
    get() = containerView!!.findViewById(R.id.loginEmail)

val LayoutContainer.loginPassword: TextInputLayout
    get() = containerView!!.findViewById(R.id.loginPassword)

val LayoutContainer.loginButton: MaterialButton
    get() = containerView!!.findViewById(R.id.loginButton)

val LayoutContainer.loginForgotPassword: MaterialButton
    get() = containerView!!.findViewById(R.id.loginForgotPassword)

val LayoutContainer.loginRegister: MaterialButton
    get() = containerView!!.findViewById(R.id.loginRegister)

val LayoutContainer.loginBecomeGuest: MaterialButton
    get() = containerView!!.findViewById(R.id.loginBecomeGuest)
