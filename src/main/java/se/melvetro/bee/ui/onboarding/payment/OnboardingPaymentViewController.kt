/*
 * Shows the payment onboarding screen by inflating controller_onboarding_payment through the
 * layoutId hook of BaseController.
 */
package se.melvetro.bee.ui.onboarding.payment

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController

class OnboardingPaymentViewController : BaseController<MvpView, OnboardingPaymentView>(), MvpView {
    /**
     * Returns a new OnboardingPaymentPresenter typed as its presenter interface,
     * OnboardingPaymentView.
     */
    override fun createPresenter(): OnboardingPaymentView {
        return OnboardingPaymentPresenter()
    }

    override val layoutId: Int get() {
        return R.layout.controller_onboarding_payment
    }
}
