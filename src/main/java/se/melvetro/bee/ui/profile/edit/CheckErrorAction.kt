/*
 * Carries a request error to the edit-profile view, which shows its message id when the action
 * runs.
 */
package se.melvetro.bee.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.connection.components.RequestError

internal class CheckErrorAction(private val requestError: RequestError) : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.showError(requestError.messageId)
    }
}
