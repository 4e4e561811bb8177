/*
 * Stateless singleton action that moves the view on to account removal once deletion succeeds.
 */
package se.melvetro.bee.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object DeleteSuccessAction : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.openRemoveAccount()
    }
}
