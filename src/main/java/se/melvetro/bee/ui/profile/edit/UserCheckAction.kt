/*
 * Turns the resend result flag into feedback: true shows the resend confirmation, and false shows
 * the user-not-found error string.
 */
package se.melvetro.bee.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.R

internal class UserCheckAction(private val exists: Boolean) : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        if (exists) {
            view.showResendDone()
        } else {
            view.showError(R.string.error_user_not_found)
        }
    }
}
