package se.melvetro.bee.ui.profile.edit

import g.d.a.a.a.a_2
import se.melvetro.bee.R

/**
 * A successful check with exists false still ends in an error.
 */
internal class UserCheckAction(private val exists: Boolean) : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        if (exists) {
            view.showResendDone()
        } else {
            view.showError(R.string.error_user_not_found)
        }
    }
}
