// Stand-in for the views kotlinx.android.synthetic gave for layout controller_onboarding.
package kotlinx.android.synthetic.main.controller_onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

/**
 * ViewPager2 takes its pages from a RecyclerView adapter. Like every getter here, this one looks
 * the view up again and throws through !! once the container has no view.
 */
val LayoutContainer.onboardingPager: ViewPager2
    get() = containerView!!.findViewById(R.id.onboardingPager)

val LayoutContainer.onboardingButton: MaterialButton
    get() = containerView!!.findViewById(R.id.onboardingButton)

val LayoutContainer.next: MaterialButton
    get() = containerView!!.findViewById(R.id.next)

/**
 * Typed as a plain View, so only View methods are reachable.
 */
val LayoutContainer.swipeArea: View
    get() = containerView!!.findViewById(R.id.swipeArea)
