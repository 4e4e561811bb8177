package se.melvetro.bee.ui.login.forgotpassword

import g.d.a.a.a.a_2
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.unauthenticated.LoginConnection

class ForgotPasswordPresenterImpl(private val connection: LoginConnection?) : BaseView<ForgotPasswordView>(), ForgotPasswordPresenter {

    override fun submitEmail(email: String) {
        // Progress is shown before the request starts.
        sendAction(ShowProgressAction)

        connection?.resetPassword(email, success = {
            sendAction(object : a_2<ForgotPasswordView> {
                override fun a(view: ForgotPasswordView) {
                    // Only a true result calls showSuccess; false sends nothing to the view.
                    if (it) view.showSuccess()
                }
            })
        }, error = {
            sendAction(object : a_2<ForgotPasswordView> {
                override fun a(view: ForgotPasswordView) {
                    // The error's messageId is used as a string resource id.
                    view.showError(it.messageId)
                }
            })
        })
    }
}
