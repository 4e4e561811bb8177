package se.melvetro.bee.ui.login.forgotpassword

import g.d.a.a.a.a_2

object ShowProgressAction : a_2<ForgotPasswordView> {

    /**
     * Switches the view into its loading state.
     */
    override fun a(view: ForgotPasswordView) {
        view.showLoading()
    }
}
