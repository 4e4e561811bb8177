package se.melvetro.bee.ui.onboarding.hello

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Declares no members of its own; only fixes MvpPresenter's type argument to MvpView.
 */
interface OnboardingHelloView: MvpPresenter<MvpView>
