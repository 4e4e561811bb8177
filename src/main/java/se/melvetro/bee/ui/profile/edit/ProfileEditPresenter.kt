/*
 * Drives the edit-profile screen. Each operation calls one UserConnection method and turns that
 * call's success or failure callback into a ViewAction for EditProfileView. Load and delete
 * results reach the view through runOnMainThread. Save and resend results go through postToView,
 * as do the loading-button actions posted before those requests. When the connection is null, only
 * the loading-button action is posted.
 */
package se.melvetro.bee.ui.profile.edit

import android.widget.Button
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.UserConnection

class ProfileEditPresenter(private val profileService: UserConnection?) : BaseView<EditProfileView>(),
    EditProfilePresenter {
    override fun loadProfile() {
        // With a null profileService this whole block is skipped, so no result action reaches the
        // view.
        profileService?.run {
            fetchMe(
                onRequestSuccess = { runOnMainThread(LoadSuccessAction) },
                onRequestFailure = { runOnMainThread(LoadErrorAction(it)) }
            )
        }
    }

    override fun removeAccount() {
        profileService?.run {
            removeAccount(
                onRequestSuccess = { runOnMainThread(DeleteSuccessAction) },
                onRequestFailure = { runOnMainThread(DeleteErrorAction(it)) }
            )
        }
    }

    override fun saveProfile(loadingButton: Button, name: String, email: String, phoneNumber: String) {
        // This is posted before the null check on profileService, so the button shows loading even
        // when no request is made.
        postToView(SaveLoadingButtonAction(loadingButton))
        profileService?.run {
            updateUser(
                name,
                email,
                phoneNumber,
                null,
                { postToView(SaveSuccessAction) },
                { postToView(SaveErrorAction(it)) }
            )
        }
    }

    override fun resendVerificationEmail(loadingButton: Button) {
        postToView(LoadingButtonAction(loadingButton))
        profileService?.run {
            // The boolean from resendMailConfirmation decides the outcome in UserCheckAction. A failed request
            // goes to CheckErrorAction instead.
            resendMailConfirmation(
                onSuccess = { postToView(UserCheckAction(it)) },
                onError = { postToView(CheckErrorAction(it)) }
            )
        }
    }
}
