package se.melvetro.bee.ui.profile.edit

import g.d.a.a.a.a_2
import se.melvetro.bee.connection.components.RequestError

/**
 * A failed save only shows the request's messageId to the user.
 */
internal class SaveErrorAction(private val requestError: RequestError) : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.showError(requestError.messageId)
    }
}
