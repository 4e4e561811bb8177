/*
 * Binds the edit-profile layout and connects it to a ProfileEditPresenter built from the injected
 * UserConnection. Binding fills the name, email and phone fields from the stored user and wires
 * each button, then asks the presenter to load the profile. The presenter reports back through the
 * view methods. showLoading puts a white spinner on the given button and disables it. showError,
 * showSaveDone and showResendDone restore the button; the last two first show an animated check
 * with "done" text for two seconds. Logout and account removal each need a confirming OK in a
 * dialog first.
 */
package se.melvetro.bee.ui.profile.edit

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideDrawable
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.ui.login.forgotpassword.ForgotPasswordViewController
import se.melvetro.bee.ui.profile.remove.RemoveViewController
import se.melvetro.bee.util.ActivityUtil
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.LogoutManager

class EditProfileViewController :
    BaseController<EditProfileView, EditProfilePresenter>(), EditProfileView {

    /**
     * Used only to build the presenter in createPresenter, so it must already be injected when
     * that runs.
     */
    @Inject
    lateinit var userConnection: UserConnection

    /**
     * Holds the stored user that fills the fields and decides whether the email button is visible.
     */
    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    /**
     * Used only for the logout confirmed in the sign-out dialog.
     */
    @Inject
    lateinit var navigationUtil: LogoutManager

    override val layoutId = R.layout.controller_profile_edit

    override fun injectAppComponent(component: AppComponent) {
        component.injectEditProfileView(this)
    }

    /**
     * How long the check and "done" text stay on a button before its normal label returns: 2000
     * ms, or two seconds.
     */
    private val resetDelayMillis = 2000L

    /**
     * Stays null if the drawable cannot be loaded; the done methods then skip the check and only
     * re-enable the button.
     */
    private var animatedCheckDrawable: Drawable? = null

    override val toolbarType: ToolbarType get() {
        return ToolbarType.BACK
    }

    override val defaultTitleRes: Int get() {
        return R.string.profile_edit_profile_button
    }

    override val toolbarColor: Int get() {
        return R.color.colorPrimary
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Registers both buttons with the progress-button library, which later shows spinners,
        // checks and animated label changes on them.
        bindProgressButton(view.findViewById<MaterialButton>(R.id.editProfileEmailButton))
        bindProgressButton(view.findViewById<MaterialButton>(R.id.editProfileSaveButton))

        view.findViewById<MaterialButton>(R.id.editProfileEmailButton).attachTextChangeAnimator()
        view.findViewById<MaterialButton>(R.id.editProfileSaveButton).attachTextChangeAnimator()

        // The drawable gets square bounds of done_size pixels so it can be drawn inside a button;
        // if resources are null, the bounds stay unset.
        animatedCheckDrawable = ContextCompat.getDrawable(activity as Context, R.drawable.animated_check)
        resources?.getDimensionPixelSize(R.dimen.done_size)?.also { edge ->
            animatedCheckDrawable?.setBounds(0, 0, edge, edge)
        }

        // The fields are filled and the save listener attached only when a stored user exists;
        // otherwise the save button gets no click handler here.
        val user = persistenceStorage.getUser()
        if (user != null) {
            view.findViewById<TextInputLayout>(R.id.editProfileName)?.getEditText()?.setText(user.name)
            view.findViewById<TextInputLayout>(R.id.editProfileEmail)?.getEditText()?.setText(user.email)
            view.findViewById<TextInputLayout>(R.id.editProfilePhoneNumber)?.getEditText()?.setText(user.phoneNumber)

            // The field texts are read when the button is tapped, so any edits made since binding
            // are sent.
            view.findViewById<MaterialButton>(R.id.editProfileSaveButton).setOnClickListener {
                presenter.saveProfile(
                    view.findViewById(R.id.editProfileSaveButton),
                    view.findViewById<TextInputLayout>(R.id.editProfileName).getEditText()?.getText().toString(),
                    view.findViewById<TextInputLayout>(R.id.editProfileEmail).getEditText()?.getText().toString(),
                    view.findViewById<TextInputLayout>(R.id.editProfilePhoneNumber).getEditText()?.getText().toString())
            }
        }

        // Only the positive dialog button logs out; cancelling or dismissing does nothing.
        view.findViewById<TextView>(R.id.editProfileLogout).setOnClickListener {
            DialogHelper.createOkCancelDialog(
                activity as Context,
                null,
                R.string.profile_sign_out_alert_title,
                DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        navigationUtil.logout()
                    }
                },
                true).show()
        }

        view.findViewById<MaterialButton>(R.id.editProfileEmailButton).setOnClickListener {
            presenter?.resendVerificationEmail(view.findViewById(R.id.editProfileEmailButton))
        }

        // Goes through the hosting activity's controller stack under the "forgot_password" tag
        // rather than this controller's router.
        view.findViewById<TextView>(R.id.editProfileChangePassword).setOnClickListener {
            (activity as BaseActivity).pushController(ForgotPasswordViewController(), "forgot_password", SimpleSwapChangeHandler())
        }

        // Confirming only calls the presenter; this controller moves to the removal screen only if
        // openRemoveAccount is called.
        view.findViewById<TextView>(R.id.editProfileRemoveAccount).setOnClickListener {
            DialogHelper.createOkCancelDialog(
                activity as Context,
                null,
                R.string.profile_remove_account_alert_title,
                DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        presenter.removeAccount()
                    }
                },
                true).show()
        }

        // Runs after every listener is attached.
        presenter?.loadProfile()
    }

    /**
     * Shows the button for a stored user whose email is unverified and hides it for a verified
     * one; with no stored user or no view, the button keeps whatever visibility it has.
     */
    override fun updateEmailButtonVisibility() {
        // The persisted user is read again on each call, so visibility reflects whatever was last
        // stored.
        val user = persistenceStorage.getUser()
        val button = view?.findViewById<Button>(R.id.editProfileEmailButton)
        if (user != null && button != null) {
            button.setVisibility(if (user.emailIsVerified) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Hides the keyboard, centres a white spinner on the button and disables it so repeat taps are
     * ignored until a result method re-enables it.
     */
    override fun showLoading(loadingButton: Button) {
        ActivityUtil.hideKeyboard(activity)
        loadingButton.showProgress {
            progressColor = Color.WHITE
            gravity = DrawableButton.GRAVITY_CENTER
        }
        loadingButton.isEnabled = false
    }

    /**
     * Resets any spinning button before the dialog; if there is no activity, the message cannot be
     * resolved and no dialog appears.
     */
    override fun showError(errorMessageId: Int) {
        resetLoadingButtons()
        activity?.getString(errorMessageId)?.let { message ->
            DialogHelper.createErrorDialog(activity!!, message, null).show()
        }
    }

    /**
     * Replaces the spinner with the check and "done" text and re-enables the button at once. After
     * resetDelayMillis the label returns to save. The delayed step uses a null-safe view, so it
     * does nothing if the view has gone by then.
     */
    override fun showSaveDone() {
        animatedCheckDrawable?.let { done ->
            view!!.findViewById<MaterialButton>(R.id.editProfileSaveButton).showDrawable(done) {
                buttonTextRes = R.string.generic_done
            }
        }
        view!!.findViewById<Button>(R.id.editProfileSaveButton).isEnabled = true
        Handler().postDelayed({
            view?.findViewById<MaterialButton>(R.id.editProfileSaveButton)?.hideDrawable(R.string.generic_save)
        }, resetDelayMillis)
    }

    /**
     * Same sequence as showSaveDone, applied to the email button with the resend label.
     */
    override fun showResendDone() {
        animatedCheckDrawable?.let { done ->
            view!!.findViewById<MaterialButton>(R.id.editProfileEmailButton).showDrawable(done) {
                buttonTextRes = R.string.generic_done
            }
        }
        view!!.findViewById<Button>(R.id.editProfileEmailButton).isEnabled = true
        Handler().postDelayed({
            view?.findViewById<MaterialButton>(R.id.editProfileEmailButton)
                ?.hideDrawable(R.string.profile_resend_email_verification_button)
        }, resetDelayMillis)
    }

    /**
     * Pushes the removal screen onto this controller's router with swap handlers in both
     * directions. The removal controller gets a callback that calls resetToolbar on this
     * controller.
     */
    override fun openRemoveAccount() {
        val transaction = RouterTransaction.with(RemoveViewController { resetToolbar() })
        transaction.tag("profile_remove")
        transaction.pushChangeHandler(SimpleSwapChangeHandler())
        transaction.popChangeHandler(SimpleSwapChangeHandler())
        router.pushController(transaction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return super.onCreateView(inflater, container, savedViewState)
    }

    /**
     * Each call builds a new presenter around the injected connection.
     */
    override fun createPresenter(): ProfileEditPresenter {
        return ProfileEditPresenter(userConnection)
    }

    /**
     * Restores only a button whose progress is active, setting its default label and re-enabling
     * it. For example, if only save is spinning, the email button keeps its current state. The
     * view must exist when this is called.
     */
    fun resetLoadingButtons() {
        with (view!!.findViewById<MaterialButton>(R.id.editProfileSaveButton)) {
            if (isProgressActive()) {
                hideProgress(R.string.generic_save)
                isEnabled = true
            }
        }
        with (view!!.findViewById<MaterialButton>(R.id.editProfileEmailButton)) {
            if (isProgressActive()) {
                hideProgress(R.string.profile_resend_email_verification_button)
                isEnabled = true
            }
        }
    }

}
