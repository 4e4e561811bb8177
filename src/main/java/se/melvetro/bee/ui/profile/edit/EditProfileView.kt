/*
 * Lists the callbacks a presenter uses to drive the edit-profile screen: progress, errors,
 * completion, navigation and email-button visibility.
 */
package se.melvetro.bee.ui.profile.edit

import android.widget.Button

interface EditProfileView : com.hannesdorfmann.mosby3.mvp.MvpView {
    fun showLoading(loadingButton: Button)
    fun showError(errorMessageId: Int)
    fun showSaveDone()
    fun showResendDone()
    fun openRemoveAccount()
    fun updateEmailButtonVisibility()
}
