/*
 * Presenter contract for the login screen, adding a single login call.
 */
package se.melvetro.bee.ui.login

interface LoginPresenter : com.hannesdorfmann.mosby3.mvp.MvpPresenter<LoginView> {
    fun login(email: String, password: String)
}
