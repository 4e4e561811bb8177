// Stand-in for the views kotlinx.android.synthetic gave for layout controller_onboarding_find.
package kotlinx.android.synthetic.main.controller_onboarding_find

import com.google.android.material.button.MaterialButton
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

val LayoutContainer.scanqr: MaterialButton
    get() = containerView!!.findViewById(R.id.scanqr)
