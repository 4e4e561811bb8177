package se.melvetro.bee.ui.login

/**
 * Holds no state. The view itself handles navigation and closes the login activity.
 */
object NavigateHomeAction : g.d.a.a.a.a_2<LoginView> {
    override fun a(view: LoginView) {
        view.navigateToHome()
    }
}
