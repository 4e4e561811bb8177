/*
 * View action that holds a request error and, when run, shows that error's message resource.
 */
package se.melvetro.bee.ui.login

import se.melvetro.bee.connection.components.RequestError

class ShowErrorAction(private val error: RequestError) :
    com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<LoginView> {
    override fun run(view: LoginView) {
        view.showError(error.messageId)
    }
}
