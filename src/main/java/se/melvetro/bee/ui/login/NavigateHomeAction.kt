/*
 * Stateless view action that moves the login view to home.
 */
package se.melvetro.bee.ui.login

object NavigateHomeAction : com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<LoginView> {
    override fun run(view: LoginView) {
        view.navigateToHome()
    }
}
