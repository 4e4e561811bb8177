/*
 * Puts the given button into its loading state before the verification-email resend request
 * starts.
 */
package se.melvetro.bee.ui.profile.edit

import android.widget.Button
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class LoadingButtonAction(private val button: Button) : ViewAction<EditProfileView> {
    override fun run(view: EditProfileView) {
        view.showLoading(button)
    }
}
