package se.melvetro.bee.ui.profile.edit

import android.widget.Button
import g.d.a.a.a.a_2

/**
 * Keeps the button so that this button, not another, shows loading.
 */
internal class LoadingButtonAction(private val button: Button) : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.showLoading(button)
    }
}
