/*
 * Stateless view action that puts the login view into progress.
 */
package se.melvetro.bee.ui.login

object ShowProgressAction : com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<LoginView> {
    override fun run(view: LoginView) {
        view.showProgress()
    }
}
