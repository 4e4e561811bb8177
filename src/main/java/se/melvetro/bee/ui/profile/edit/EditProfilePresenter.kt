/*
 * Declares the actions the edit-profile screen asks its presenter to perform, passing the button
 * that should show progress.
 */
package se.melvetro.bee.ui.profile.edit

import android.widget.Button

interface EditProfilePresenter : com.hannesdorfmann.mosby3.mvp.MvpPresenter<EditProfileView> {
    fun loadProfile()
    fun saveProfile(button: Button, name: String, email: String, phoneNumber: String)
    fun resendVerificationEmail(button: Button)
    fun removeAccount()
}
