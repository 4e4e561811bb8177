package se.melvetro.bee.ui.login.forgotpassword

interface ForgotPasswordPresenter : g.d.a.a.b<ForgotPasswordView> {
    /**
     * Takes the raw field text, which may be empty.
     */
    fun submitEmail(email: String)
}
