/*
 * Shows the message id of a failed profile fetch; the presenter queues it on the main thread
 * through runOnMainThread.
 */
package se.melvetro.bee.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.connection.components.RequestError

internal class LoadErrorAction(private val requestError: RequestError) : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.showError(requestError.messageId)
    }
}
