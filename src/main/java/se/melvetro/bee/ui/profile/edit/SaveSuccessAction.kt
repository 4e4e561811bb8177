/*
 * Singleton action that tells the view a profile save finished, posted from updateUser's success
 * callback.
 */
package se.melvetro.bee.ui.profile.edit

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object SaveSuccessAction : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.showSaveDone()
    }
}
