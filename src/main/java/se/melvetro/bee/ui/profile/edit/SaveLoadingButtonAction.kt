/*
 * Marks the save button as loading; the presenter posts it before calling updateUser.
 */
package se.melvetro.bee.ui.profile.edit

import android.widget.Button
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class SaveLoadingButtonAction(private val button: Button) : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.showLoading(button)
    }
}
