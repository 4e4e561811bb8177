package se.melvetro.bee.ui.onboarding.charge

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Adds no behaviour; it only joins MvpBasePresenter with OnboardingChargeView.
 */
class OnboardingChargePresenter: MvpBasePresenter<MvpView>(), OnboardingChargeView
