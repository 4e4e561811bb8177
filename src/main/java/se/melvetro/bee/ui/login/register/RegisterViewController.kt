/*
 * Runs the registration screen. It keeps the register button enabled only while the
 * whitespace-stripped email and the password pass Validator and the terms box is checked. It shows
 * an inline error when a field loses focus, and sends the cleaned email and password to the
 * presenter on click. The presenter answers through the RegisterView methods below, which toggle
 * the button's spinner, show error dialogs, wire the terms link or move on to onboarding. Each of
 * those calls ends by re-deriving the button's enabled state from the form, not from the request
 * outcome.
 */
package se.melvetro.bee.ui.login.register

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_register.*
import kotlinx.coroutines.CoroutineDispatcher
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.connection.unauthenticated.LoginConnection
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.injection.IoDispatcher
import se.melvetro.bee.injection.MainDispatcher
import se.melvetro.bee.ui.onboarding.OnboardingActivity
import se.melvetro.bee.util.ActivityUtil
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.Validator
import se.melvetro.bee.util.addOnTextChanged

class RegisterViewController : BaseController<RegisterView, RegisterPresenter>(), RegisterView {
	@Inject
	lateinit var loginConnection: LoginConnection
	@Inject
	@IoDispatcher
	lateinit var ioDispatcher: CoroutineDispatcher
	@Inject
	@MainDispatcher
	lateinit var mainDispatcher: CoroutineDispatcher

	override val layoutId get() = R.layout.controller_register

	override fun injectAppComponent(appComponent: AppComponent) = appComponent.injectRegisterView(this)

	override val toolbarType get() = ToolbarType.BACK

	/**
	 * This reads the lateinit injected fields, so it throws UninitializedPropertyAccessException
	 * if called before injectAppComponent has filled them.
	 */
	override fun createPresenter() = RegisterPresenter2(loginConnection, ioDispatcher, mainDispatcher)

	override fun onViewCreated(view: View) {
		super.onViewCreated(view)
		bindProgressButton(registerButton)
		registerButton.attachTextChangeAnimator()
		presenter.onViewReady()
		registerTermsLink.apply {
			movementMethod = LinkMovementMethod.getInstance()
		}
		// This sets the initial state: with an empty form the email check fails, so the button
		// starts disabled.
		registerButton.isEnabled = isFormValid()
		// A checkbox toggles itself before its click listener runs, so isFormValid already sees
		// the new checked state here.
		registerTermsCheckbox.setOnClickListener {
			registerButton.isEnabled = isFormValid()
		}
		// Each edit clears the field's error, so an inline error only comes back at the next focus
		// loss.
		registerEmail.editText?.addOnTextChanged {
			registerButton.isEnabled = isFormValid()
			registerEmail.isErrorEnabled = false
		}
		registerPassword.editText?.addOnTextChanged {
			registerButton.isEnabled = isFormValid()
			registerPassword.isErrorEnabled = false
		}
		registerButton.setOnClickListener {
			// Whitespace is stripped from the e-mail before submitting
			presenter.submitRegistration(registerEmail.editText?.text.toString().replace("\\s+".toRegex(),""), registerPassword.editText?.text.toString())
		}

		registerScrollLayout.viewTreeObserver.addOnGlobalLayoutListener(ScrollLayoutListener(registerScrollLayout))
		registerPassword.editText?.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				// A missing EditText counts as valid here, so no error is shown, while isFormValid
				// treats the same case as invalid.
				val isValidPassword = registerPassword.editText?.text?.toString()?.let { Validator.isValidPassword(it) } ?: true
				registerPassword.isErrorEnabled = !isValidPassword
				registerPassword.error = if (isValidPassword) null else resources?.getString(R.string.error_password_invalid)
			}
		}
		registerEmail.editText?.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				val isValidLogin = registerEmail.editText?.text?.toString()?.replace("\\s+".toRegex(),"")?.let { Validator.isValidEmail(it) } ?: true
				registerEmail.isErrorEnabled = !isValidLogin
				registerEmail.error = if (isValidLogin) null else resources?.getString(R.string.error_email_invalid)
			}
		}
	}

	private fun isFormValid(): Boolean {
		// All three checks must pass. An absent field counts as false, which keeps the button
		// disabled.
		val isEmailValid = registerEmail.editText?.text?.toString()?.let { Validator.isValidEmail(it.replace("\\s+".toRegex(),"")) } ?: false
		val isPasswordValid = registerPassword.editText?.text?.toString()?.let { Validator.isValidPassword(it) } ?: false
		val isCheckboxChecked = registerTermsCheckbox.isChecked

		return isCheckboxChecked && isEmailValid && isPasswordValid
	}

	override fun openTermsLink(url: String) {
		// This only installs a click listener. The url is parsed and opened with ACTION_VIEW on
		// each tap, and only while an activity is attached.
		registerTermsLink.setOnClickListener {
			val intent = Intent(Intent.ACTION_VIEW).apply {
				data = Uri.parse(url)
			}
			activity?.startActivity(intent)
		}
	}

	override fun showLoading() {
		ActivityUtil.hideKeyboard(activity)
		registerButton.showProgress(ProgressButtonConfig)
		// Disabling the button stops repeated taps from submitting again while a request is
		// pending.
		registerButton.isEnabled = false
	}

	/**
	 * Progress is cleared before leaving. Finishing the activity stops Back from returning to the
	 * registration form.
	 */
	override fun onRegistrationSucceeded() {
		hideLoading()
		startActivity(Intent(activity, OnboardingActivity::class.java))
		activity?.finish()
	}

	/**
	 * errorMessageId is a string resource id. The dialog is shown only while the controller is
	 * attached to an activity.
	 */
	override fun showErrorMessage(errorMessageId: Int) {
		hideLoading()
		activity?.let {
			it.getString(errorMessageId)?.let { message ->
				DialogHelper.createErrorDialog(activity as Context, message, null).show()
			}
		}
	}

	override fun hideLoading() {
		ActivityUtil.hideKeyboard(activity)
		registerButton.hideProgress(R.string.generic_continue)
		// The button is re-enabled only if the form is still valid, not unconditionally.
		registerButton.isEnabled = isFormValid()
	}
}
