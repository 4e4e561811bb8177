/*
 * Runs onboarding as four fixed child screens in a ViewPager2 fed by a Conductor
 * RouterStateAdapter. The main button, the back key and horizontal swipes all move between pages
 * through scrollToPage. Moving forward past the last page, or tapping next, opens HomeActivity and
 * finishes this activity.
 */
package se.melvetro.bee.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager2.RouterStateAdapter
import com.hannesdorfmann.mosby3.mvp.MvpView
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

class OnboardingViewController : BaseController<MvpView, OnboardingPresenter>(),
    MvpView {

    override val toolbarType = ToolbarType.GONE

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        onboardingPager.adapter = pagerAdapter
        next.setOnClickListener { navigateToHome() }
        onboardingButton.setOnClickListener { scrollToPage(1) }
        onboardingPager.registerOnPageChangeCallback(pageChangeListener)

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
     * The list is built once per controller, its order is the page order, and its size is the
     * adapter's item count.
     */
    private val pages = listOf<Controller>(
        OnboardingHelloViewController(),
        OnboardingFindViewController(),
        OnboardingChargeViewController(),
        OnboardingPaymentViewController()
    )

    /**
     * Moving forward on the last page leaves for home, and moving back on page 0 returns false so
     * the back is not consumed. Any other move shifts the page, so diff 1 on page 2 lands on page
     * 3.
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

    /**
     * Back steps one page left, so it counts as handled on every page except the first.
     */
    override fun handleBack() = scrollToPage(-1)

    private val pagerAdapter =
        object : RouterStateAdapter(this) {
            override fun configureRouter(router: Router, position: Int) {
                // A router that already has a root keeps it, so each page gets its screen only
                // once.
                if (!router.hasRootController()) {
                    val screen = pages[position]
                    router.setRoot(RouterTransaction.with(screen))
                }
            }

            override fun getItemCount() = pages.size
        }


    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateNextButton()
            }
        }

    private val animationDuration = 200L

    /**
     * On the last page, next fades to transparent over 200 ms and the main button shows the get
     * started text. On other pages, next fades back in and the label is next.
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

    private fun navigateToHome() {
        startActivity(Intent(activity, HomeActivity::class.java))
        // Finishing the activity keeps onboarding out of the back stack once home opens.
        activity?.finish()
    }

    override fun createPresenter() = OnboardingPresenter()

    override val layoutId = R.layout.controller_onboarding

    /**
     * Swiping right acts like back and swiping left like the main button, so swipes follow the
     * same page limits.
     */
    class OnboardingSwipeListener(
        activity: Activity,
        private val controller: OnboardingViewController
    ) : SwipeTouchListener(activity) {
        override fun onSwipeRight() {
            controller.handleBack()
        }

        override fun onSwipeLeft() {
            controller.scrollToPage(1)
        }
    }
}
