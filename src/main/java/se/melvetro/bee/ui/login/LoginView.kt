/*
 * Screen updates the login view actions call; showError takes a string resource id.
 */
package se.melvetro.bee.ui.login

import androidx.annotation.StringRes

interface LoginView : com.hannesdorfmann.mosby3.mvp.MvpView {
    fun showProgress()
    fun showError(@StringRes errorMessageId: Int)
    fun navigateToHome()
}
