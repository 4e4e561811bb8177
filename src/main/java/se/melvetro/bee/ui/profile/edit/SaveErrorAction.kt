/*
 * Shows the message id of a failed profile update; the presenter posts it from updateUser's
 * failure callback.
 */
package se.melvetro.bee.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.connection.components.RequestError

internal class SaveErrorAction(private val requestError: RequestError) : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.showError(requestError.messageId)
    }
}
