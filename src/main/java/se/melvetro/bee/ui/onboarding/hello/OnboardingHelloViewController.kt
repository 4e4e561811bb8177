/*
 * Shows the hello onboarding screen by inflating controller_onboarding_hello through the layoutId
 * hook of BaseController.
 */
package se.melvetro.bee.ui.onboarding.hello

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController

class OnboardingHelloViewController : BaseController<MvpView, OnboardingHelloView>(), MvpView {
    /**
     * Returns a new OnboardingHelloPresenter typed as its presenter interface,
     * OnboardingHelloView.
     */
    override fun createPresenter(): OnboardingHelloView {
        return OnboardingHelloPresenter()
    }

    override val layoutId: Int get() {
        return R.layout.controller_onboarding_hello
    }
}
