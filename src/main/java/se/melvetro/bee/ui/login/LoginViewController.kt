/*
 * Drives the login screen: email and password are checked on every edit, and the login button is
 * enabled only when both pass. A login tap is forwarded to the presenter, whose actions call back
 * showProgress, showError or navigateToHome. The guest button skips the presenter, stores the
 * unregistered mode and goes home directly. Register and forgot-password push other controllers
 * onto the hosting BaseActivity. The injected connection is read by createPresenter, so injection
 * must come first.
 */
package se.melvetro.bee.ui.login

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_login.*
import se.melvetro.bee.R
import se.melvetro.bee.analytics.Analytics
import se.melvetro.bee.analytics.AnalyticsParam
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.connection.unauthenticated.LoginConnection
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.RegistrationState
import se.melvetro.bee.ui.login.forgotpassword.ForgotPasswordViewController
import se.melvetro.bee.ui.login.register.RegisterViewController
import se.melvetro.bee.ui.news.NewsQueue
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.Validator
import se.melvetro.bee.util.addOnTextChanged

class LoginViewController : BaseController<LoginView, LoginPresenter>(),
    LoginView {

    /**
     * Only read in createPresenter; lateinit throws if the presenter is created before
     * injectAppComponent has run.
     */
    @Inject
    lateinit var loginConnection: LoginConnection

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    override val layoutId: Int get() = R.layout.controller_login

    override val toolbarType: ToolbarType get() = ToolbarType.GONE

    override fun injectAppComponent(component: AppComponent) {
        component.injectLoginView(this)
    }

    //region BaseController
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Skip the login setup when queued news is handled first.
        if (NewsQueue.showNews(activity)) return

        bindProgressButton(loginButton)
        loginButton.attachTextChangeAnimator()
        // Computed from the current text so the button is disabled for empty fields, for example
        // on first display.
        loginButton.isEnabled = isInputValid()

        loginRegister.setOnClickListener {
            registerClicked()
        }

        loginForgotPassword.setOnClickListener {
            forgotPasswordClicked()
        }

        loginButton.setOnClickListener {
            // Tracked on every tap before the request, whatever its outcome.
            Analytics.track(
                AnalyticsParam.TYPE,
                RegistrationState.REGISTERED.value
            )

            presenter.login(
                email = loginEmail.editText?.text.toString().replace(Regex("\\s+"), ""),
                password = loginPassword.editText?.text.toString()
            )
        }

        loginBecomeGuest.setOnClickListener {
            val state = RegistrationState.UNREGISTERED
            Analytics.track(
                AnalyticsParam.TYPE,
                state.value
            )
            // The guest mode is stored before navigating, and navigateToHome then finishes this
            // activity.
            persistenceStorage.setAppMode(state)
            navigateToHome()
        }

        // Each edit re-validates both fields and clears the error that the focus listener may have
        // set.
        loginEmail.editText?.addOnTextChanged {
            loginButton.isEnabled = isInputValid()
            loginEmail.isErrorEnabled = false
        }

        loginPassword.editText?.addOnTextChanged {
            loginButton.isEnabled = isInputValid()
            loginPassword.isErrorEnabled = false
        }

        // Scroll layout listener in order to correctly align the login title.
        loginScrollLayout.viewTreeObserver.addOnGlobalLayoutListener(ScrollLayoutListener(loginScrollLayout, this))

        // Show an error when the email field loses its focus with an invalid email.
        loginEmail.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // A missing edit text counts as valid here so no error is shown, unlike
                // isInputValid, where it counts as invalid.
                val isEmailValid = loginEmail.editText?.text?.toString()?.let {
                    Validator.isValidEmail(it.replace(Regex("\\s+"), ""))
                } ?: true
                loginEmail.isErrorEnabled = !isEmailValid
                // If resources is null, the error text stays null even though the error state is
                // enabled.
                loginEmail.error = if (!isEmailValid) resources?.getString(R.string.error_email_invalid) else null
            }
        }

        // Show an error when the password field loses its focus with an invalid password.
        loginPassword.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val isPasswordValid = loginPassword.editText?.text?.toString()?.let {
                    Validator.isValidPassword(it)
                } ?: true
                loginPassword.isErrorEnabled = !isPasswordValid
                loginPassword.error = if (!isPasswordValid) resources?.getString(R.string.error_password_invalid) else null
            }
        }
    }

    override fun createPresenter(): LoginPresenterImpl = LoginPresenterImpl(loginConnection)

    override fun showProgress() {
        // The button stays disabled while the request runs, so further taps cannot start a second
        // login.
        loginButton.showProgress(ProgressButtonConfigurator)
        loginButton.isEnabled = false
    }

    override fun showError(@StringRes errorMessageId: Int) {
        // The button is re-enabled whatever the current input is.
        resetLoginButton()
        // No dialog is shown when the controller has no activity.
        activity?.getString(errorMessageId)?.let {
            DialogHelper.createErrorDialog(activity as Context, it, null).show()
        }
    }

    override fun navigateToHome() {
        resetLoginButton()
        startActivity(Intent(activity, HomeActivity::class.java))
        // Finishing the activity keeps the back button from returning to the login screen.
        activity?.finish()
    }
    //endregion

    private fun registerClicked() {
        // The cast throws if the hosting activity is not a BaseActivity.
        val activity = this.activity as BaseActivity
        val controller = RegisterViewController()
        // The register controller is pushed with the tag "register" and a simple swap change
        // handler.
        activity.pushController(controller, "register", com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler())
    }

    private fun forgotPasswordClicked() {
        val activity = this.activity as BaseActivity
        val controller = ForgotPasswordViewController()
        activity.pushController(controller, "forgot_password", com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler())
    }

    /**
     * Both fields must exist and pass the Validator. For example, a valid email with an invalid
     * password gives false.
     */
    private fun isInputValid(): Boolean {
        val isEmailValid = loginEmail.editText?.text?.toString()?.let {
            Validator.isValidEmail(it.replace(Regex("\\s+"), ""))
        } ?: false
        val isPasswordValid = loginPassword.editText?.text?.toString()?.let {
            Validator.isValidPassword(it)
        } ?: false

        return isEmailValid && isPasswordValid
    }

    /**
     * Restores the button's text from R.string.login_button after the progress state, and is
     * public so it can be called from outside this class.
     */
    fun resetLoginButton() {
        loginButton.hideProgress(R.string.login_button)
        loginButton.isEnabled = true
    }
}
