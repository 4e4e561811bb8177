/*
 * Runs the screen where the user pays for and starts a direct charge at one connector, filling in
 * the connector details and driving a single progress button. The button first opens the Stripe
 * card picker, or starts charging at once when the repository's session already holds a payment
 * method. After a card is picked, the terms checkbox controls whether the button is enabled. The
 * presenter may hand back a client secret for Stripe's extra authentication step, whose result
 * returns through onActivityResult. Most methods reach views through containerView!!, so they need
 * the view to exist, and stripe is only set in onCreateView.
 */
package se.melvetro.bee.ui.charge.direct

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.AddPaymentMethodActivityStarter

import javax.inject.Inject

import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.ChargeComponent
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.ConnectorStatus
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.ui.charge.charging.ChargeViewController
import se.melvetro.bee.util.ActivityUtil
import se.melvetro.bee.util.ConnectorTypeMapper
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.ifAllNotNull4
import se.melvetro.bee.util.isScrollable

/**
 * The connector may be null. Then the connector section is hidden and the start-charge listener
 * never reaches the presenter.
 */
class DirectPaymentViewController(private val connector: Connector? = null) :
    BaseController<DirectPaymentView, DirectChargingView>(), DirectPaymentView {

    override val toolbarType: ToolbarType = ToolbarType.BACK

    override val toolbarColor: Int = R.color.white

    override val layoutId: Int = R.layout.controller_charge_direct_payment

    /**
     * createPresenter reads this factory, so injection through injectActivityComponent has to
     * happen before the presenter is built.
     */
    @Inject
    lateinit var directPaymentPresenterFactory: DirectPaymentPresenterFactory

    /**
     * The same repository is handed to the presenter, and onViewCreated reads its current session
     * value to choose the button's first action.
     */
    @Inject
    lateinit var directChargingSessionRepository: DirectChargingSessionRepository

    /**
     * This is only assigned in onCreateView, and only when applicationContext is non-null. While
     * it is null, showMessage and the authentication result do nothing.
     */
    private var stripe: Stripe? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every picker result is handled here. A cancelled picker, or one without data, resets
        // the button so it opens the picker again.
        if (requestCode == AddPaymentMethodActivityStarter.REQUEST_CODE) {
            // A null Intent gives a null result rather than calling fromIntent, so it falls into
            // the else branch just like a cancelled picker.
            when (val result = data?.let { AddPaymentMethodActivityStarter.Result.fromIntent(it) }) {
                is AddPaymentMethodActivityStarter.Result.Success -> {
                    presenter.selectPaymentMethod(result.paymentMethod)
                    hideLoading(R.string.start_charging_start_button)
                    // With last4 "4242" this shows "**** **** **** 4242". A card without last4
                    // shows four groups of asterisks.
                    showPaymentMethod("**** **** **** ${result.paymentMethod.card?.last4 ?: "****"}",
                        true)
                    containerView!!.findViewById<TextView>(R.id.directPaymentTermsLink).isVisible = true
                    containerView!!.findViewById<CheckBox>(R.id.directPaymentTermsCheckbox).isVisible = true
                    containerView!!.findViewById<TextView>(R.id.directPaymentReserveAmount).isVisible = false
                    // hideLoading above has just re-enabled the button, so it must be disabled
                    // again here until the terms are accepted.
                    if (!containerView!!.findViewById<CheckBox>(R.id.directPaymentTermsCheckbox).isChecked) {
                        containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).isEnabled = false
                    }
                    // Each click copies the checkbox state onto the button, so unticking disables
                    // the button again.
                    containerView!!.findViewById<CheckBox>(R.id.directPaymentTermsCheckbox).setOnClickListener {
                        containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).isEnabled =
                            containerView!!.findViewById<CheckBox>(R.id.directPaymentTermsCheckbox).isChecked
                    }
                    // With a card chosen, the button starts charging.
                    containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).setOnClickListener(startChargeClickListener)
                }
                else -> {
                    // The empty text and the hidden group clear any card that an earlier pick left
                    // on screen.
                    showPaymentMethod("", false)
                    containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).setOnClickListener(payClickListener)
                    hideLoading(R.string.direct_payment_button_pay)
                }
            }
        }

        // This is the return from Stripe's next-action flow started in showMessage. It is only
        // handled when the result is RESULT_OK and an Intent is present.
        if (requestCode == Stripe.PAYMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            stripe?.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    // An authenticated payment is one with no failure message. The presenter gets
                    // the connector id, which is null when no connector was passed in.
                    if (result.failureMessage == null) {
                        presenter.onPaymentAuthenticated(connector?.id)
                    } else {
                        showError(R.string.direct_payment_3d_secure_error)
                    }
                }

                override fun onError(e: Exception) {
                    showError(R.string.direct_payment_3d_secure_error)
                }
            })
        }

        // The superclass is called for every request code, after either branch has run.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun injectActivityComponent(component: ChargeComponent) {
        component.injectDirectPayment(this)
    }

    /**
     * hideLoading() is called with no argument, unlike the other calls here. The charge controller
     * is pushed with no transition under the tag "charge", and it receives the session id, true
     * and the connector.
     */
    override fun showEmail(sessionId: String) {
        hideLoading()
        (activity as BaseActivity).pushControllerWithoutTransition(ChargeViewController(sessionId, true, connector), "charge")
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // With a stored payment method the button starts charging directly
        val connector = directChargingSessionRepository.sessionFlow.value
        view.findViewById<MaterialButton>(R.id.directPaymentButton)
            .setOnClickListener(
                if (connector?.paymentMethod.isNullOrBlank()) payClickListener else startChargeClickListener
            )
        presenter.loadTerms()
    }

    /**
     * A non-null secret is passed to Stripe for the next authentication action, and its outcome
     * comes back in onActivityResult under PAYMENT_REQUEST_CODE. A null secret, a missing stripe
     * client or a detached controller all leave the screen unchanged.
     */
    override fun showMessage(secret: String?) {
        if (secret != null) {
            val stripe = stripe ?: return
            val activity = activity ?: return
            stripe.handleNextActionForPayment(activity, secret)
        }
    }

    /**
     * Progress is shown before the picker opens. onActivityResult then clears it and picks the
     * next listener.
     */
    private val payClickListener = View.OnClickListener {
        showPaymentProgress()
        launchAddPaymentMethod()
    }

    /**
     * Progress is always shown, but presenter.startCharging only runs when both the constructor
     * connector and its id are non-null.
     */
    private val startChargeClickListener = View.OnClickListener {
        showPaymentProgress()
        connector?.id?.let { presenter.startCharging(it) }

    }

    /**
     * The keyboard is hidden and the button disabled while the spinner shows. hideLoading is what
     * restores both the text and the enabled state.
     */
    fun showPaymentProgress() {
        ActivityUtil.hideKeyboard(activity)
        containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).showProgress {
            progressColor = Color.WHITE
            gravity = DrawableButton.GRAVITY_CENTER
        }
        containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).isEnabled = false
    }

    /**
     * The presenter's coroutines run in this controller's lifecycleScope.
     */
    override fun createPresenter(): DirectPaymentPresenter =
        directPaymentPresenterFactory.createPresenter(lifecycleScope, directChargingSessionRepository)

    /**
     * The button is re-enabled whatever the terms checkbox shows, so callers that need the terms
     * gate must disable it again afterwards.
     */
    override fun hideLoading(newText: Int) {
        containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).hideProgress(newText)
        containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).isEnabled = true
    }

    /**
     * Only the pay text switches the listener back to the card picker. Any other text keeps the
     * listener the button already has. The dialog only appears while an activity is attached.
     */
    override fun showError(errorMessageId: Int, newButtonText: Int) {
        hideLoading(newButtonText)
        // Back to "Add payment card", the button opens card entry again.
        if (newButtonText == R.string.direct_payment_button_pay) {
            containerView!!.findViewById<MaterialButton>(R.id.directPaymentButton).setOnClickListener(payClickListener)
        }
        activity?.run {
            DialogHelper.createErrorDialog(this, getString(errorMessageId), null).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedViewState)
        // The Stripe client is built from the publishable key stored in PaymentConfiguration for
        // this application context.
        applicationContext?.run {
            val publishableKey = PaymentConfiguration.getInstance(this).publishableKey
            stripe = Stripe(this, publishableKey)
        }
        // Binding registers the button with the progress-button library so later showProgress and
        // hideProgress calls can draw on it. The text animator fades between button texts.
        bindProgressButton(view.findViewById<MaterialButton>(R.id.directPaymentButton))
        view.findViewById<MaterialButton>(R.id.directPaymentButton).attachTextChangeAnimator()
        // This is the default action, and onViewCreated may replace it.
        view.findViewById<MaterialButton>(R.id.directPaymentButton).setOnClickListener(payClickListener)

        var scrollLayout: ScrollView = view.findViewById(R.id.directPaymentScrollLayout)
        // This waits for the first layout with a non-zero size and then removes itself, so the
        // check runs once. If the content overflows the scroll view, the title's top margin is cut
        // to 0 and the image is hidden to save height.
        scrollLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (scrollLayout.measuredWidth > 0 && scrollLayout.measuredHeight > 0) {
                    scrollLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (view.findViewById<ScrollView>(R.id.directPaymentScrollLayout).isScrollable()) {
                        val layoutParams =
                            view.findViewById<TextView>(R.id.directPaymentTitle).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.setMargins(
                            layoutParams.leftMargin,
                            0,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin
                        )
                        view.findViewById<TextView>(R.id.directPaymentTitle).layoutParams = layoutParams
                        view.findViewById<ImageView>(R.id.directPaymentImage).visibility = View.GONE
                    }
                }
            }
        })

        // Changing the card opens the picker without showing progress on the main button.
        view.findViewById<TextView>(R.id.directPaymentPaymentMethodChangeCard).setOnClickListener { launchAddPaymentMethod() }

        /** connector **/
        bindConnectorStatus(connector, view)
        return view
    }

    /**
     * The status, type, icon, location, address, price and id of the connector are written into
     * the view. A null connector hides the id and the connector layout instead.
     */
    private fun bindConnectorStatus(connector: Connector?, view: View) {
        if (connector != null) {
            // A null status is treated as FAULTED.
            when (connector.status ?: ConnectorStatus.FAULTED) {
                // All of these busy states share the same dimmed look and the occupied label.
                ConnectorStatus.OCCUPIED,
                ConnectorStatus.RESERVED,
                ConnectorStatus.CHARGING,
                ConnectorStatus.SUSPENDEDEV,
                ConnectorStatus.SUSPENDEDEVSE,
                ConnectorStatus.FINISHING -> {
                    view.findViewById<TextView>(R.id.directPaymentConnectorStatus).setTextColor(
                        ContextCompat.getColor(
                            this.activity!!,
                            R.color.lightGray
                        )
                    )
                    view.findViewById<Flow>(R.id.directPaymentConnectorLayout).alpha = 0.3F
                    view.findViewById<TextView>(R.id.directPaymentConnectorStatus).text =
                        activity?.getString(R.string.connector_status_occupied)
                }
                // Only these two states keep the connector layout fully opaque.
                ConnectorStatus.AVAILABLE,
                ConnectorStatus.PREPARING -> {
                    view.findViewById<TextView>(R.id.directPaymentConnectorStatus).setTextColor(
                        ContextCompat.getColor(
                            this.activity!!,
                            R.color.white
                        )
                    )
                    view.findViewById<Flow>(R.id.directPaymentConnectorLayout).alpha = 1F
                    view.findViewById<TextView>(R.id.directPaymentConnectorStatus).text =
                        activity?.getString(R.string.connector_status_available)
                }
                ConnectorStatus.FAULTED -> {
                    view.findViewById<TextView>(R.id.directPaymentConnectorStatus)
                        .setTextColor(ContextCompat.getColor(this.activity!!, R.color.red))
                    view.findViewById<Flow>(R.id.directPaymentConnectorLayout).alpha = 0.3F
                    view.findViewById<TextView>(R.id.directPaymentConnectorStatus).text =
                        activity?.getString(R.string.connector_status_faulted)
                }
                else -> {
                    // Any other status is shown in red, dimmed, with the unavailable label.
                    view.findViewById<TextView>(R.id.directPaymentConnectorStatus)
                        .setTextColor(ContextCompat.getColor(this.activity!!, R.color.red))
                    view.findViewById<Flow>(R.id.directPaymentConnectorLayout).alpha = 0.3F
                    view.findViewById<TextView>(R.id.directPaymentConnectorStatus).text =
                        activity?.getString(R.string.connector_status_unavailable)
                }
            }
            view.findViewById<TextView>(R.id.directPaymentConnectorType).text =
                activity?.getString(ConnectorTypeMapper.getConnectorLabelRes(connector.connectorType))
            view.findViewById<ImageView>(R.id.directPaymentConnectorImage)
                .setImageResource(ConnectorTypeMapper.getConnectorIconRes(connector.connectorType))
            // The name view is hidden when the location or its name is null.
            view.findViewById<TextView>(R.id.directPaymentLocation).text = connector.location?.name
            view.findViewById<TextView>(R.id.directPaymentLocation).visibility =
                if (connector.location?.name != null) View.VISIBLE else View.GONE
            // The address shows only when all four parts are non-null, which is the same condition
            // under which ifAllNotNull4 fills in its text. A missing postal code, for example,
            // hides the whole line.
            view.findViewById<TextView>(R.id.directPaymentAddress).visibility =
                if (connector.location?.street != null &&
                    connector.location?.houseNumber != null &&
                    connector.location?.postalCode != null &&
                    connector.location?.city != null
                ) View.VISIBLE else View.GONE
            ifAllNotNull4(
                connector.location?.street,
                connector.location?.houseNumber,
                connector.location?.postalCode,
                connector.location?.city
            ) { street, number, code, city ->
                val addressView = view.findViewById<TextView>(R.id.directPaymentAddress)
                addressView.text = addressView.resources.getString(
                    R.string.search_charger_transaction_address,
                    street,
                    number,
                    code,
                    city
                )
            }
            // The price view is hidden when pricePerKWh is null, but its text is still assigned on
            // the next line.
            view.findViewById<TextView>(R.id.directPaymentConnectorPrice).visibility =
                if (connector.pricePerKWh != null) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.directPaymentConnectorPrice).text =
                activity?.getString(R.string.start_charging_price, connector.pricePerKWh)
            view.findViewById<TextView>(R.id.directPaymentConnectorId).text = connector.id
            view.findViewById<TextView>(R.id.directPaymentConnectorId).visibility = View.VISIBLE
            view.findViewById<Flow>(R.id.directPaymentConnectorLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.directPaymentConnectorId).visibility = View.GONE
            view.findViewById<Flow>(R.id.directPaymentConnectorLayout).visibility = View.GONE
        }
    }

    /**
     * The card group and the change-card link follow the same visibility flag.
     */
    fun showPaymentMethod(cardNumber: String, isVisible: Boolean) {
        containerView!!.findViewById<TextView>(R.id.directPaymentPaymentMethodCardNumber).text = cardNumber
        containerView!!.findViewById<Group>(R.id.directPaymentPaymentMethodGroup).isVisible = isVisible
        containerView!!.findViewById<TextView>(R.id.directPaymentPaymentMethodChangeCard).isVisible = isVisible
    }

    /**
     * The picker is limited to card payment methods, and its result arrives in onActivityResult
     * under AddPaymentMethodActivityStarter.REQUEST_CODE. Nothing opens while the controller is
     * detached.
     */
    private fun launchAddPaymentMethod() {
        activity?.run {
            AddPaymentMethodActivityStarter(this)
                .startForResult(
                    AddPaymentMethodActivityStarter.Args.Builder()
                        .setPaymentMethodType(PaymentMethod.Type.Card)
                        .build()
                )
        }
    }

    /**
     * This only attaches the click action that opens the URL with ACTION_VIEW. The link's
     * visibility is set in onActivityResult after a card is chosen.
     */
    override fun showInfo(url: String) {
        containerView!!.findViewById<TextView>(R.id.directPaymentTermsLink).setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            activity?.startActivity(i)
        }
    }
}
