package se.melvetro.bee.ui.login

import se.melvetro.bee.connection.components.RequestError

/**
 * Keeps the request error so only its message id reaches the view.
 */
class ShowErrorAction(private val error: RequestError) :
    g.d.a.a.a.a_2<LoginView> {
    override fun a(view: LoginView) {
        view.showError(error.messageId)
    }
}
