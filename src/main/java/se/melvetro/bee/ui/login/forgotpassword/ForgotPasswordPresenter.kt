/*
 * Presenter contract for a forgot-password screen: one call submitting an email.
 */
package se.melvetro.bee.ui.login.forgotpassword

interface ForgotPasswordPresenter : com.hannesdorfmann.mosby3.mvp.MvpPresenter<ForgotPasswordView> {
    fun submitEmail(email: String)
}
