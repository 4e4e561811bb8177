/*
 * Passes the message id of a failed account-removal request to the view's error display when the
 * action runs.
 */
package se.melvetro.bee.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.connection.components.RequestError

internal class DeleteErrorAction(private val requestError: RequestError) : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.showError(requestError.messageId)
    }
}
