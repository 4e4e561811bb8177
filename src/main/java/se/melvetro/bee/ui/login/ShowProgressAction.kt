package se.melvetro.bee.ui.login

/**
 * Holds no state, so one instance serves every login.
 */
object ShowProgressAction : g.d.a.a.a.a_2<LoginView> {
    override fun a(view: LoginView) {
        view.showProgress()
    }
}
