package se.melvetro.bee.ui.onboarding.payment

import g.d.a.a.c
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController

class OnboardingPaymentViewController : BaseController<Any, OnboardingPaymentView>(), c {
    /**
     * Returns OnboardingPaymentPresenter, which implements OnboardingPaymentView and so fits the
     * declared type.
     */
    override fun createPresenter(): OnboardingPaymentView {
        return OnboardingPaymentPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_onboarding_payment
    }
}
