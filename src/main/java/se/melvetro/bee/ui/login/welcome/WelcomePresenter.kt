package se.melvetro.bee.ui.login.welcome

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.base.BaseView

/**
 * Presenter of the welcome screen.
 */
class WelcomePresenter : BaseView<MvpView>(), MvpPresenter<MvpView>
