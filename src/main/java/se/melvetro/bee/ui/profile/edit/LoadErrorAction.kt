package se.melvetro.bee.ui.profile.edit

import g.d.a.a.a.a_2
import se.melvetro.bee.connection.components.RequestError

/**
 * Load failures show the request's messageId, like the other error actions.
 */
internal class LoadErrorAction(private val requestError: RequestError) : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.showError(requestError.messageId)
    }
}
