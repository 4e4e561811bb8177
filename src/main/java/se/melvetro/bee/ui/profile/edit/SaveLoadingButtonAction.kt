package se.melvetro.bee.ui.profile.edit

import android.widget.Button
import g.d.a.a.a.a_2

/**
 * Same effect as LoadingButtonAction, but it is posted from saveProfile.
 */
internal class SaveLoadingButtonAction(private val button: Button) : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.showLoading(button)
    }
}
