/*
 * Sends a password-reset request for an email and turns its outcome into view actions. The view
 * first gets a progress action, then either showSuccess or showError, depending on which
 * LoginConnection callback fires. Each view update goes through sendAction as a ViewAction, not a
 * direct call on the view.
 */
package se.melvetro.bee.ui.login.forgotpassword

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.unauthenticated.LoginConnection

class ForgotPasswordPresenterImpl(private val connection: LoginConnection?) : BaseView<ForgotPasswordView>(), ForgotPasswordPresenter {

    override fun submitEmail(email: String) {
        // The progress action is sent before the null check on connection, so the loading state
        // shows even when no connection was supplied.
        sendAction(ShowProgressAction)

        // The two lambdas are the only path back to the view once the request is out. Which one
        // fires, and on which thread, is up to LoginConnection.
        connection?.resetPassword(email, onRequestSuccess = {
            sendAction(object : ViewAction<ForgotPasswordView> {
                override fun run(view: ForgotPasswordView) {
                    // The success callback carries a Boolean. showSuccess runs only when it is
                    // true; a false result makes no view call here.
                    if (it) view.showSuccess()
                }
            })
        }, onRequestFailure = {
            sendAction(object : ViewAction<ForgotPasswordView> {
                override fun run(view: ForgotPasswordView) {
                    // The failure value supplies a string resource id, which the view resolves
                    // into the message text.
                    view.showError(it.messageId)
                }
            })
        })
    }
}
