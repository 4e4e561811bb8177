package se.melvetro.bee.ui.profile.edit

import android.widget.Button

/**
 * Callbacks the presenter drives; showLoading disables the button it is given.
 */
interface EditProfileView : g.d.a.a.c {
    fun showLoading(loadingButton: Button)
    fun showError(errorMessageId: Int)
    fun showSaveDone()
    fun showResendDone()
    fun openRemoveAccount()
    fun updateEmailButtonVisibility()
}
