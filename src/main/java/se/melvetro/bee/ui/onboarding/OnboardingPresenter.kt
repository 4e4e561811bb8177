package se.melvetro.bee.ui.onboarding

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Declares no behaviour of its own beyond MvpBasePresenter and MvpPresenter.
 */
class OnboardingPresenter : MvpBasePresenter<MvpView>(), MvpPresenter<MvpView>
