/*
 * Shows the charge onboarding screen by inflating controller_onboarding_charge through the
 * layoutId hook of BaseController.
 */
package se.melvetro.bee.ui.onboarding.charge

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController

class OnboardingChargeViewController : BaseController<MvpView, OnboardingChargeView>(), MvpView {
    /**
     * Returns a new OnboardingChargePresenter typed as its presenter interface,
     * OnboardingChargeView.
     */
    override fun createPresenter(): OnboardingChargeView {
        return OnboardingChargePresenter()
    }

    override val layoutId: Int get() {
        return R.layout.controller_onboarding_charge
    }
}
