package se.melvetro.bee.ui.login.forgotpassword

interface ForgotPasswordView : g.d.a.a.c {
    fun showLoading()
    fun showSuccess()
    /**
     * The id is a string resource, resolved with getString.
     */
    fun showError(errorMessageId : Int)
}
