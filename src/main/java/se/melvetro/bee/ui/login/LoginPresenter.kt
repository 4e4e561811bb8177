package se.melvetro.bee.ui.login

interface LoginPresenter : g.d.a.a.b<LoginView> {
    /**
     * The controller has already stripped whitespace from email. The password is passed unchanged.
     */
    fun login(email: String, password: String)
}
