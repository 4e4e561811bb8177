package se.melvetro.bee.ui.profile.edit

import g.d.a.a.a.a_2
import se.melvetro.bee.connection.components.RequestError

/**
 * This is a failed request, which is separate from a check that returns false.
 */
internal class CheckErrorAction(private val requestError: RequestError) : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.showError(requestError.messageId)
    }
}
