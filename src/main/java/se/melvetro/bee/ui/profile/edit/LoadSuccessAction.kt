package se.melvetro.bee.ui.profile.edit

import g.d.a.a.a.a_2

/**
 * Holds no data, so one object serves every successful load.
 */
internal object LoadSuccessAction : a_2<EditProfileView> {
    override fun a(view: EditProfileView) {
        view.updateEmailButtonVisibility()
    }
}
