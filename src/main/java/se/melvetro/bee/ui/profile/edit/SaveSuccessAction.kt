package se.melvetro.bee.ui.profile.edit

import g.d.a.a.a.a_2

/**
 * Holds no state, so one object is reused for every save.
 */
internal object SaveSuccessAction : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.showSaveDone()
    }
}
