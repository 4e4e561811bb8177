// Stand-in for the views kotlinx.android.synthetic gave for layout controller_charge_search.
package kotlinx.android.synthetic.main.controller_charge_search

import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

/**
 * Each read goes through containerView with !!, so calling any of these after the view is
 * destroyed throws rather than giving null. The lookup runs again on every access.
 */
val LayoutContainer.searchChargeButton: MaterialButton
    get() = containerView!!.findViewById(R.id.searchChargeButton)

val LayoutContainer.searchChargeHelp: TextView
    get() = containerView!!.findViewById(R.id.searchChargeHelp)

/**
 * Typed as the TextInputLayout wrapper, so the entered text is reached through its inner editText.
 */
val LayoutContainer.searchChargerInput: TextInputLayout
    get() = containerView!!.findViewById(R.id.searchChargerInput)

val LayoutContainer.searchChargeScrollLayout: ScrollView
    get() = containerView!!.findViewById(R.id.searchChargeScrollLayout)
