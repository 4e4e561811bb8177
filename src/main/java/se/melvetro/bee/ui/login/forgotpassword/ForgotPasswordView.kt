/*
 * View contract: loading, success and error-by-resource-id states for password reset.
 */
package se.melvetro.bee.ui.login.forgotpassword

interface ForgotPasswordView : com.hannesdorfmann.mosby3.mvp.MvpView {
    fun showLoading()
    fun showSuccess()
    fun showError(errorMessageId : Int)
}
