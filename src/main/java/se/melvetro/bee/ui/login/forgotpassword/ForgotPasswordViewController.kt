/*
 * Runs the forgot-password screen. It wires the email field and the progress-style send button,
 * checks the email as it is typed, and shows the loading, success and error states that the
 * presenter pushes back. createPresenter reads the injected loginConnection, so injectAppComponent
 * has to run first or the lateinit access throws. A click sends the raw field text to the
 * presenter. The button's progress, check-mark and text changes depend on bindProgressButton
 * having been called in onViewBound.
 */
package se.melvetro.bee.ui.login.forgotpassword

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideDrawable
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_forgot_password.*
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.connection.unauthenticated.LoginConnection
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.util.ActivityUtil
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.Validator
import se.melvetro.bee.util.addOnTextChanged
import se.melvetro.bee.util.isScrollable

class ForgotPasswordViewController : BaseController<ForgotPasswordView, ForgotPasswordPresenter>(), ForgotPasswordView {

    @Inject
    lateinit var loginConnection: LoginConnection

    /**
     * Built once per bound view and shown on the button after a successful request.
     */
    private var checkDrawable: Drawable? = null

    /**
     * Delay before the button goes from the "done" check back to its send label.
     */
    private val resetDelayMillis = 2000L

    override val layoutId: Int get() {
        return R.layout.controller_forgot_password
    }

    override val defaultTitleRes: Int get() {
        return R.string.forgot_password_app_bar_title
    }

    override val toolbarType: ToolbarType get() {
        return ToolbarType.BACK
    }

    @get:ColorRes
    override val toolbarColor: Int get() {
        return R.color.colorPrimary
    }

    override fun injectAppComponent(component: AppComponent) {
        component.injectForgotPasswordView(this)
    }

    override fun createPresenter(): ForgotPasswordPresenterImpl {
        return ForgotPasswordPresenterImpl(loginConnection)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // The progress-button helpers used later (showProgress, showDrawable, hideDrawable) need
        // the button bound and the text animator attached first.
        bindProgressButton(forgotPasswordButton)
        forgotPasswordButton.attachTextChangeAnimator()

        checkDrawable = ContextCompat.getDrawable(activity as Context, R.drawable.animated_check)
        // The drawable needs explicit bounds to appear. It is sized as a done_size square, and
        // this step is skipped when resources are unavailable.
        resources?.getDimensionPixelSize(R.dimen.done_size)?.let { checkDrawable?.setBounds(0, 0, it, it) }

        // The initial state is set here because the text listener fires only on later edits. An
        // empty field disables the button.
        forgotPasswordButton.isEnabled = hasValidEmail
        forgotPasswordEmail.editText?.addOnTextChanged {
            forgotPasswordButton.isEnabled = hasValidEmail
        }

        forgotPasswordButton.setOnClickListener {
            presenter.submitEmail(forgotPasswordEmail.editText?.text.toString())
        }

        // Once measured, drop the title's top margin if the content has to scroll
        val scrollLayout = forgotPasswordScrollLayout
        scrollLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout can pass with zero size. Waiting for real dimensions, then removing the
                // listener, makes the scroll check run exactly once.
                if (scrollLayout.measuredWidth > 0 &&
                        scrollLayout.measuredHeight > 0) {

                    scrollLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (forgotPasswordScrollLayout.isScrollable()) {
                        val layoutParams = forgotPasswordTitle.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin)
                        forgotPasswordTitle.layoutParams = layoutParams
                    }
                }
            }
        })

        forgotPasswordEmail.editText?.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                val text = forgotPasswordEmail.editText?.text?.toString()
                // A null text counts as valid here, so no error shows. hasValidEmail treats the
                // same case as invalid and keeps the button disabled.
                val isEmailValid = if (text != null) Validator.isValidEmail(text) else true
                // The error is updated only when focus leaves the field, not on every keystroke.
                forgotPasswordEmail.isErrorEnabled = !isEmailValid
                forgotPasswordEmail.error = if (!isEmailValid) resources?.getString(R.string.error_email_invalid) else null
            }
        }
    }

    override fun showLoading() {
        ActivityUtil.hideKeyboard(activity)
        forgotPasswordButton.showProgress {
            progressColor = Color.WHITE
            gravity = DrawableButton.GRAVITY_CENTER
        }
        forgotPasswordButton.isEnabled = false
    }

    /**
     * Restores the send label and re-enables the button after a failed request.
     */
    fun hideLoading() {
        ActivityUtil.hideKeyboard(activity)
        forgotPasswordButton.hideProgress(R.string.generic_send)
        forgotPasswordButton.isEnabled = true
    }

    override fun showSuccess() {
        checkDrawable?.also {
            forgotPasswordButton.showDrawable(it) { buttonTextRes = R.string.generic_done }
        }
        forgotPasswordButton.isEnabled = true
        // Only the positive button leaves the screen, through the activity's back handling.
        DialogHelper.createOkDialog(activity as Context, R.string.forgot_password_email_sent_title, R.string.forgot_password_email_sent, DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                activity?.onBackPressed()
            }
        }, false).show()
        // Handler() posts to the looper of the calling thread. The ?. skips the reset if the
        // button lookup returns null when the delay ends.
        Handler().postDelayed({
            forgotPasswordButton?.hideDrawable(R.string.generic_send)
        }, resetDelayMillis)
    }

    override fun showError(errorMessageId: Int) {
        hideLoading()
        // Without an attached activity no message is resolved and no dialog is shown.
        activity?.run {
            val errorMessage = getString(errorMessageId)
            errorMessage?.also {
                DialogHelper.createErrorDialog(activity as Context, it, null).show()
            }
        }
    }

    /**
     * Recomputed on every read from the current field text. A missing editText yields false.
     */
    private val hasValidEmail: Boolean
        get() = forgotPasswordEmail.editText?.text?.toString()?.let { Validator.isValidEmail(it) } ?: false
}
