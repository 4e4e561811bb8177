/*
 * Callbacks the presenter uses to drive the register screen's terms link, loading state, errors
 * and navigation.
 */
package se.melvetro.bee.ui.login.register

interface RegisterView : com.hannesdorfmann.mosby3.mvp.MvpView {
	fun openTermsLink(url: String)

	fun showLoading()

	fun onRegistrationSucceeded()

	fun showErrorMessage(errorMessageId: Int)

	fun hideLoading()
}
