/*
 * Presenter contract that the register screen calls when its view is ready and when the form is
 * submitted.
 */
package se.melvetro.bee.ui.login.register

interface RegisterPresenter: com.hannesdorfmann.mosby3.mvp.MvpPresenter<RegisterView> {
	fun submitRegistration(email: String, password: String)

	fun onViewReady()
}
