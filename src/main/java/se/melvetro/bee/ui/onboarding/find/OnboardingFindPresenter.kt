package se.melvetro.bee.ui.onboarding.find

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Adds no behaviour; it only joins MvpBasePresenter with OnboardingFindView.
 */
class OnboardingFindPresenter: MvpBasePresenter<MvpView>(), OnboardingFindView
