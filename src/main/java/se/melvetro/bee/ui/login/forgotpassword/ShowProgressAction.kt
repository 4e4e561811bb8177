/*
 * Single shared view action that puts the view into its loading state, used by the presenter.
 */
package se.melvetro.bee.ui.login.forgotpassword

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object ShowProgressAction : ViewAction<ForgotPasswordView> {

    override fun run(view: ForgotPasswordView) {
        view.showLoading()
    }
}
