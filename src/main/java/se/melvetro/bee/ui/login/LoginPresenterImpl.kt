/*
 * Runs a login: it shows progress first, then on the connection's callback either navigates home
 * on success or shows the request error on failure, each sent to the view through runOnView.
 */
package se.melvetro.bee.ui.login

import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.unauthenticated.LoginConnection

class LoginPresenterImpl(private val connection: LoginConnection?) : BaseView<LoginView>(),
    LoginPresenter {

    override fun login(email: String, password: String) {
        runOnView(ShowProgressAction)
        connection?.login(
            email = email,
            password = password,
            onRequestSuccess = { runOnView(NavigateHomeAction) },
            onRequestFailure = { runOnView(ShowErrorAction(it)) }
        )
    }
}
