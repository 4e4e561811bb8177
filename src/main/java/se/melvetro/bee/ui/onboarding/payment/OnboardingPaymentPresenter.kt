package se.melvetro.bee.ui.onboarding.payment

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Adds no behaviour; it only joins MvpBasePresenter with OnboardingPaymentView.
 */
class OnboardingPaymentPresenter: MvpBasePresenter<MvpView>(), OnboardingPaymentView
