package se.melvetro.bee.ui.profile.edit

import g.d.a.a.a.a_2

/**
 * A successful delete moves the user on to the remove-account screen.
 */
internal object DeleteSuccessAction : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.openRemoveAccount()
    }
}
