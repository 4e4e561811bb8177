package se.melvetro.bee.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.conductor.d
import com.bluelinelabs.conductor.h_2
import com.bluelinelabs.conductor.i_2
import g.d.a.a.c
import kotlinx.android.synthetic.main.controller_onboarding.*
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.custom.SwipeTouchListener
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.onboarding.charge.OnboardingChargeViewController
import se.melvetro.bee.ui.onboarding.find.OnboardingFindViewController
import se.melvetro.bee.ui.onboarding.hello.OnboardingHelloViewController
import se.melvetro.bee.ui.onboarding.payment.OnboardingPaymentViewController

class OnboardingViewController : BaseController<Any, Any>(),
    c {

    override val toolbarType = ToolbarType.GONE

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        onboardingPager.adapter = pagerAdapter
        next.setOnClickListener { navigateToHome() }
        onboardingButton.setOnClickListener { scrollToPage(1) }
        onboardingPager.g(pageChangeListener)

        activity?.let {
            swipeArea.setOnTouchListener(
                OnboardingSwipeListener(
                    it,
                    this
                )
            )
        }
    }

    /**
     * Order here is the pager order. The last index hides Next, and moving forward from it opens
     * home.
     */
    private val pages = listOf<d>(
        OnboardingHelloViewController(),
        OnboardingFindViewController(),
        OnboardingChargeViewController(),
        OnboardingPaymentViewController()
    )

    /**
     * diff is +1 or -1. With four pages, forward from index 3 opens home, and back from index 0
     * returns false so back handling passes on.
     */
    private fun scrollToPage(diff: Int): Boolean {
        if (onboardingPager.currentItem == pages.lastIndex && diff > 0) {
            navigateToHome()
            return true
        } else if (onboardingPager.currentItem == 0 && diff < 0) {
            return false
        } else {
            onboardingPager.currentItem += diff
            return true
        }
    }

    override fun handleBack() = scrollToPage(-1)

    private val pagerAdapter =
        object : com.bluelinelabs.conductor.l.a(this) {
            // position indexes pages, from 0 to 3, and reuses the same controller instances.
            override fun g(router: h_2, position: Int) {
                if (!router.u()) {
                    val screen = pages[position]
                    router.X(i_2.g.a(screen))
                }
            }

            override fun getItemCount() = pages.size
        }


    private val pageChangeListener =
        object : ViewPager2.i_2() {
            // Runs on every page change, whether from a swipe, a button or back.
            override fun c(position: Int) {
                super.c(position)
                updateNextButton()
            }
        }

    private val animationDuration = 200L

    /**
     * On the last page Next fades out over 200 ms and the main button reads get started. Other
     * pages show Next and the next label.
     */
    private fun updateNextButton() {
        next.animate()
            .alpha(
                if (onboardingPager.currentItem == pages.lastIndex) 0F else 1F)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(animationDuration)
            .start()

        onboardingButton.text =
            resources?.getString(
                if (onboardingPager.currentItem == pages.lastIndex) R.string.onboarding_get_started
                else R.string.onboarding_next
            )
    }

    /**
     * Finishing after starting home keeps back from returning to onboarding.
     */
    private fun navigateToHome() {
        startActivity(Intent(activity, HomeActivity::class.java))
        activity?.finish()
    }

    override fun createPresenter() = OnboardingPresenter()

    override val layoutId = R.layout.controller_onboarding

    class OnboardingSwipeListener(
        activity: Activity,
        private val controller: OnboardingViewController
    ) : SwipeTouchListener(activity) {
        /**
         * A right swipe acts as back and a left swipe as the main button, so both keep
         * scrollToPage's bounds.
         */
        override fun onSwipeRight() {
            controller.handleBack()
        }

        override fun onSwipeLeft() {
            controller.scrollToPage(1)
        }
    }
}
