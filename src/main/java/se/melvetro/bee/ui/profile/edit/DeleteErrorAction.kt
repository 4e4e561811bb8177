package se.melvetro.bee.ui.profile.edit

import g.d.a.a.a.a_2
import se.melvetro.bee.connection.components.RequestError

/**
 * A failed delete only shows a message and never opens remove-account.
 */
internal class DeleteErrorAction(private val requestError: RequestError) : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.showError(requestError.messageId)
    }
}
