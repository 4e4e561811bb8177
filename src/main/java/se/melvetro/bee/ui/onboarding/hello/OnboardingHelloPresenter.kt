package se.melvetro.bee.ui.onboarding.hello

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Adds no behaviour; it only joins MvpBasePresenter with OnboardingHelloView.
 */
class OnboardingHelloPresenter: MvpBasePresenter<MvpView>(), OnboardingHelloView
