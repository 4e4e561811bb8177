package se.melvetro.bee.ui.login.register

/**
 * RegisterViewController calls onViewReady once the view is bound and passes an e-mail already
 * stripped of whitespace.
 */
interface RegisterPresenter: g.d.a.a.b<RegisterView> {
	fun submitRegistration(email: String, password: String)

	fun onViewReady()
}
