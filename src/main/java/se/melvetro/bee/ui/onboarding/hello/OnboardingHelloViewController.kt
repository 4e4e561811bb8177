package se.melvetro.bee.ui.onboarding.hello

import g.d.a.a.c
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController

class OnboardingHelloViewController : BaseController<Any, OnboardingHelloView>(), c {
    /**
     * Returns OnboardingHelloPresenter, which implements OnboardingHelloView and so fits the
     * declared type.
     */
    override fun createPresenter(): OnboardingHelloView {
        return OnboardingHelloPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_onboarding_hello
    }
}
