package se.melvetro.bee.ui.login.register

/**
 * In RegisterViewController, onRegistrationSucceeded and showErrorMessage each end the loading
 * state themselves.
 */
interface RegisterView : g.d.a.a.c {
	fun openTermsLink(url: String)

	fun showLoading()

	fun onRegistrationSucceeded()

	fun showErrorMessage(errorMessageId: Int)

	fun hideLoading()
}
