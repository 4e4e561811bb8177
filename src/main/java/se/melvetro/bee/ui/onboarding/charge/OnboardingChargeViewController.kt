package se.melvetro.bee.ui.onboarding.charge

import g.d.a.a.c
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController

class OnboardingChargeViewController : BaseController<Any, OnboardingChargeView>(), c {
    /**
     * Returns OnboardingChargePresenter, which implements OnboardingChargeView and so fits the
     * declared type.
     */
    override fun createPresenter(): OnboardingChargeView {
        return OnboardingChargePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_onboarding_charge
    }
}
