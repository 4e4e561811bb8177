/*
 * Asks the user for a receipt email for a direct charging session. The submit button starts
 * disabled and is enabled only while the text passes Validator.isValidEmail. A click shows a
 * progress spinner and hands the email to the presenter. The presenter answers through showError,
 * which restores the button and shows a dialog, or through hideProgress, which pushes the benefits
 * screen. Fields are injected through ChargeComponent, and the presenter is created with this
 * controller's lifecycleScope and the injected session repository.
 */
package se.melvetro.bee.ui.charge.direct.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import kotlinx.android.synthetic.main.controller_charge_direct_payment_email.*
import kotlinx.android.synthetic.main.controller_charge_direct_payment_email.view.*
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.ChargeComponent
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository
import se.melvetro.bee.ui.charge.direct.benefits.DirectPaymentBenefitsViewController
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.Validator
import se.melvetro.bee.util.addOnTextChanged
import javax.inject.Inject

class DirectPaymentEmailViewController : BaseController<ChargeErrorView, DirectPaymentEmailPresenter>(), ChargeErrorView {

    /**
     * Replaces the spinner with newText and re-enables the button so the user can try again.
     */
    fun hideLoading(newText: Int) {
        directPaymentEmailButton.hideProgress(newText)
        directPaymentEmailButton.isEnabled = true
    }

    /**
     * Has to run before createPresenter, because the factory and repository fields are lateinit.
     */
    override fun injectActivityComponent(component: ChargeComponent) {
        component.injectDirectPaymentEmail(this)
    }

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    @Inject
    lateinit var directPaymentEmailAfterPresenterFactory: DirectPaymentEmailPresenterFactory

    @Inject
    lateinit var directChargingSessionRepository: DirectChargingSessionRepository

    override fun createPresenter(): DirectPaymentEmailPresenter {
        // Passing lifecycleScope ties the presenter's network coroutine to this controller's
        // lifecycle.
        return directPaymentEmailAfterPresenterFactory.createPresenter(lifecycleScope, directChargingSessionRepository)
    }


    override val layoutId get() = R.layout.controller_charge_direct_payment_email

    override val toolbarType get() = ToolbarType.BACK

    override val toolbarColor get() = R.color.white

    /**
     * The button is restored first; the dialog is shown only while an activity is attached.
     */
    override fun showError(errorMessageId: Int, newButtonText: Int) {
        hideLoading(newButtonText)

        activity?.let {
            val errorMessage = it.getString(errorMessageId)
            DialogHelper.createErrorDialog(it, errorMessage, null).show()
        }
    }

    /**
     * Apart from its name, this moves on to the benefits screen without a transition; the host
     * activity has to be a BaseActivity.
     */
    override fun hideProgress() {
        (activity as BaseActivity).pushControllerWithoutTransition(
            DirectPaymentBenefitsViewController(),
            "direct_payment_email"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedViewState)

        // The button must be bound and have its animator attached before showProgress and
        // hideProgress can animate its text.
        bindProgressButton(view.directPaymentEmailButton)
        view.directPaymentEmailButton.attachTextChangeAnimator()
        view.directPaymentEmailButton.isEnabled = false

        // Blank or missing text is ignored; otherwise the button is disabled and shows a spinner
        // while the request runs, which blocks repeat submits.
        view.directPaymentEmailButton.setOnClickListener {
            view.directPaymentEmail.editText?.text
                ?.takeIf { it.isNotBlank() }
                ?.toString()
                ?.also { email ->
                    view.directPaymentEmailButton.isEnabled = false
                    view.directPaymentEmailButton.showProgress()
                    presenter.updateEmail(email)
                }
        }

        view.directPaymentEmailSkipButton.setOnClickListener {
            presenter.onSkipClicked()
        }

        // Enablement is recomputed on every text change, so the button tracks whether the current
        // text is a valid email.
        view.directPaymentEmail.editText?.addOnTextChanged {
            view.directPaymentEmailButton.isEnabled = Validator.isValidEmail(it)
        }

        return view
    }

}
