/*
 * Singleton action, run after a successful profile fetch, that refreshes the email button's
 * visibility.
 */
package se.melvetro.bee.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object LoadSuccessAction : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.updateEmailButtonVisibility()
    }
}
