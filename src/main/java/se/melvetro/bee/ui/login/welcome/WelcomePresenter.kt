package se.melvetro.bee.ui.login.welcome

import g.d.a.a.b
import g.d.a.a.c
import se.melvetro.bee.base.BaseView

/**
 * Presenter of the welcome screen.
 */
class WelcomePresenter : BaseView<c>(), b<c>
