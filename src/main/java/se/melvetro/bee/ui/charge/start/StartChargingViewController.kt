/*
 * Shows one charging connector and lets the stored user start a charging transaction on it.
 * onViewBound builds the warning popups, asks the presenter to refresh, prepares the start button
 * for a progress spinner, and fills in connector details through showConnector. A button click
 * gathers the user id, connector id, country code and operator name and passes them to the
 * presenter's startTransaction, or shows an error if any of them is missing. The presenter answers
 * through the StartChargingView methods: showLoading, hideLoading and showError drive the button,
 * showWarnings opens popups from the stored user's flags, and openCharging pushes
 * ChargeViewController.
 */
package se.melvetro.bee.ui.charge.start

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.razir.progressbutton.DrawableButton

import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.connection.unauthenticated.LocationConnection
import se.melvetro.bee.injection.IoDispatcher
import se.melvetro.bee.injection.MainDispatcher
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.ConnectorStatus
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.ui.charge.charging.ChargeViewController
import se.melvetro.bee.ui.help.HelpActivity
import se.melvetro.bee.ui.profile.ProfileActivity
import se.melvetro.bee.util.ActivityUtil
import se.melvetro.bee.util.ConnectorTypeMapper
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.ifAllNotNull
import se.melvetro.bee.util.isScrollable

/**
 * connector is null when the screen is built through the no-argument constructor; in that case the
 * connector details are hidden and a click on the start button sends nothing.
 */
class StartChargingViewController(
    private val connector: Connector?
) : BaseController<StartChargingView, StartChargingPresenter>(), StartChargingView {

    /**
     * Delegates with a null connector.
     */
    constructor() : this(null)

    @Inject
    lateinit var transactionConnection: TransactionConnection

    @Inject
    lateinit var userConnection: UserConnection

    @Inject
    lateinit var chargeRepository: LocationConnection

    /**
     * Both dispatchers are handed to StartChargingPresenter2 in createPresenter.
     */
    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Holds the cached user whose flags drive showWarnings and canStartCharging, and whose
     * blmsKeyId is sent on click.
     */
    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    /**
     * Null until createPopups runs in onViewBound, and rebuilt on each bind; showWarnings shows
     * them, and onDetach and onDestroyView dismiss them.
     */
    private var emailVerifyPopup: PopupWindow? = null
    private var paymentMissingPopup: PopupWindow? = null
    private var blockedPopup: PopupWindow? = null

    override fun injectAppComponent(component: AppComponent) {
        component.injectStartChargingView(this)
    }

    override val layoutId: Int get() {
        return R.layout.controller_charge_start
    }

    override val toolbarColor: Int get() {
        return R.color.white
    }

    override val toolbarType: ToolbarType get() {
        return ToolbarType.BACK
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // createPopups runs before refresh, so the popups already exist if the presenter answers
        // with showWarnings.
        createPopups()
        presenter?.refresh()
        // Prepares the button for the progress-button library's showProgress and hideProgress,
        // used in showLoading and hideLoading, and animates the text changes they make.
        bindProgressButton(view.findViewById<MaterialButton>(ViewIds.startChargeButton))
        view.findViewById<MaterialButton>(ViewIds.startChargeButton).attachTextChangeAnimator()
        view.findViewById<MaterialButton>(ViewIds.startChargeButton)
            .setOnClickListener(clickListener)

        // When the content has to scroll, drop the title's top margin and hide the image
        val scrollLayout = view.findViewById<ScrollView>(ViewIds.startChargeScrollLayout)
        // Waits for a real layout pass. The listener removes itself after the first pass with a
        // measured size, so the adjustment below runs once per bound view.
        scrollLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Early passes where the scroll view still has zero width or height are skipped,
                // because the scrollability check would not mean anything before measurement.
                if (scrollLayout.measuredWidth > 0 && scrollLayout.measuredHeight > 0) {
                    scrollLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val scrollView = view.findViewById<ScrollView>(ViewIds.startChargeScrollLayout)
                    if (scrollView.isScrollable()) {
                        val title = view.findViewById<TextView>(ViewIds.startChargeTitle)
                        val params = title.layoutParams as ConstraintLayout.LayoutParams
                        // Only the top margin is set to 0. Assigning layoutParams back makes the
                        // title lay itself out again.
                        params.setMargins(
                            params.leftMargin,
                            0,
                            params.rightMargin,
                            params.bottomMargin)
                        title.layoutParams = params

                        val image = view.findViewById<ImageView>(ViewIds.startChargeImage)
                        image.visibility = View.GONE
                    }
                }
            }
        })
        // Runs last, after the button is bound. showConnector also resets the button through
        // hideLoading.
        showConnector(connector)
    }

    /**
     * Each popup gets its own click action: the email popup calls ActivityUtil.launchEmail, the
     * payment popup opens the profile, and the blocked popup opens help. `activity as Context`
     * needs the controller to be attached to an activity, because the cast throws on null.
     */
    private fun createPopups() {
        emailVerifyPopup = DialogHelper.createDialogPopup(activity as Context,
                R.string.notification_verify_email_title,
                R.string.notification_verify_email_text,
                R.drawable.ic_mail_outline,
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ActivityUtil.launchEmail(activity)
                    }
                })
        paymentMissingPopup = DialogHelper.createDialogPopup(activity as Context,
                R.string.notification_missing_payment_method_title,
                R.string.notification_missing_payment_method_text,
                R.drawable.ic_mail_outline,
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        openProfile()
                    }
                })
            // Unlike the other two, this call passes two extra null arguments to
            // createDialogPopup.
            blockedPopup = DialogHelper.createDialogPopup(activity as Context,
                R.string.home_charge_blocked_popup_title,
                R.string.home_charge_blocked_unpaid_invoice_message,
                R.drawable.ic_lock2_orange,
                object : View.OnClickListener{
                    override fun onClick(view: View) {
                        openHelp()
                    }
                }, null, null)
    }

    /**
     * Sends a request only when a connector exists. If ifAllNotNull yields null, showError resets
     * the button to the search_charger_transaction_button_title text and shows the error_charge
     * dialog. For example, with no stored user, userId is null, so the presenter is never called.
     */
    private var clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val userId = persistenceStorage.getUser()?.blmsKeyId

            connector?.run {
                ifAllNotNull(countryCode?.name, operatorName, userId) { countryCode, operatorName, userId ->
                    presenter.startTransaction(userId, id, countryCode, operatorName)
                } ?: showError(R.string.error_charge, R.string.search_charger_transaction_button_title)
            }
        }
    }

    /**
     * Each flag is checked on its own, so several popups can show at once. Nothing shows if no
     * user is stored or the view is gone. Only the blocked popup is checked for isShowing ==
     * false; with a null popup the check compares null with false and fails, so nothing is shown.
     */
    override fun showWarnings() {
        persistenceStorage.getUser()?.let {
            if (!it.emailIsVerified) {
                view?.let { view ->
                    DialogHelper.showPopup(emailVerifyPopup, view)
                }
            }
            if (it.hasUnpaidInvoices) {
                view?.let { view ->
                    if (blockedPopup?.isShowing == false) {
                        DialogHelper.showPopup(blockedPopup, view)
                    }
                }
            }
            // An empty default payment method string counts as missing.
            if (it.stripeDefaultPaymentMethod.isEmpty()) {
                view?.let { view ->
                    DialogHelper.showPopup(paymentMissingPopup, view)
                }
            }
        }
    }

    /**
     * Hides the keyboard first. It then replaces the button text with a white centred spinner and
     * disables the button, so further taps do nothing while the request runs. view!! requires the
     * view to still exist.
     */
    override fun showLoading() {
        ActivityUtil.hideKeyboard(activity)
        view!!.findViewById<MaterialButton>(ViewIds.startChargeButton).showProgress {
            progressColor = Color.WHITE
            gravity = DrawableButton.GRAVITY_CENTER
        }
        view!!.findViewById<MaterialButton>(ViewIds.startChargeButton).isEnabled = false
    }

    /**
     * Puts newText back and re-enables the button, whatever canStartCharging would return.
     */
    override fun hideLoading(@StringRes newText: Int) {
        view!!.findViewById<MaterialButton>(ViewIds.startChargeButton).hideProgress(newText)
        view!!.findViewById<MaterialButton>(ViewIds.startChargeButton).isEnabled = true
    }

    /**
     * Resets the button before the dialog is shown. The dialog is skipped when there is no
     * activity, but the reset still needs the view.
     */
    override fun showError(errorMessageId: Int, @StringRes newButtonText: Int) {
        hideLoading(newButtonText)
        activity?.let {
            DialogHelper.createErrorDialog(it, it.getString(errorMessageId), null).show()
        }
    }

    /**
     * Builds StartChargingPresenter2 from the injected transaction connection, user connection and
     * both dispatchers, so injection must have filled those fields first.
     */
    override fun createPresenter(): StartChargingPresenter2 {
        return StartChargingPresenter2(transactionConnection,
            userConnection, ioDispatcher, mainDispatcher)
    }

    /**
     * Dismisses the email and payment popups when the view detaches; the blocked popup is
     * dismissed in onDestroyView.
     */
    override fun onDetach(view: View) {
        emailVerifyPopup?.dismiss()
        paymentMissingPopup?.dismiss()

        super.onDetach(view)
    }

    /**
     * Dismisses all three popups before the view is released; ?. skips any popup that was never
     * created.
     */
    override fun onDestroyView(view: View) {
        emailVerifyPopup?.dismiss()
        paymentMissingPopup?.dismiss()
        blockedPopup?.dismiss()

        super.onDestroyView(view)
    }

    private fun openHelp() {
        val intent = Intent(activity, HelpActivity::class.java)
        startActivity(intent)
    }

    /**
     * Finishing the hosting activity takes this screen off the back stack, so leaving the profile
     * does not return here.
     */
    private fun openProfile() {
        val intent = Intent(activity, ProfileActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    private fun showConnector(connector: Connector?) {
        // Resets the button to its default text before the connector block is filled in or hidden.
        hideLoading()
        connector?.run {
            // A null status is treated as FAULTED. Each branch sets the text colour and the
            // connector row's alpha, then yields the label. PREPARING and AVAILABLE give white at
            // full opacity. The busy states give light gray at 0.3. FAULTED and any other status
            // give red at 0.3, each with its own label. For example, CHARGING shows
            // connector_status_occupied in light gray at 30% opacity.
            view!!.findViewById<TextView>(ViewIds.startChargeConnectorStatus).text = when (status ?: ConnectorStatus.FAULTED) {
                ConnectorStatus.PREPARING,
                ConnectorStatus.AVAILABLE -> {
                    view!!.findViewById<TextView>(ViewIds.startChargeConnectorStatus).setTextColor(
                        ContextCompat.getColor(activity as Context, R.color.white))
                    view!!.findViewById<Flow>(ViewIds.startChargeConnectorLayout).alpha = 1f

                    activity?.getString(R.string.connector_status_available)
                }
                ConnectorStatus.OCCUPIED,
                ConnectorStatus.RESERVED,
                ConnectorStatus.CHARGING,
                ConnectorStatus.SUSPENDEDEV,
                ConnectorStatus.SUSPENDEDEVSE,
                ConnectorStatus.FINISHING -> {
                    view!!.findViewById<TextView>(ViewIds.startChargeConnectorStatus).setTextColor(
                        ContextCompat.getColor(activity as Context, R.color.lightGray))
                    view!!.findViewById<Flow>(ViewIds.startChargeConnectorLayout).alpha = 0.3f

                    activity?.getString(R.string.connector_status_occupied)
                }
                ConnectorStatus.FAULTED -> {
                    view!!.findViewById<TextView>(ViewIds.startChargeConnectorStatus).setTextColor(
                        ContextCompat.getColor(activity as Context, R.color.red))
                    view!!.findViewById<Flow>(ViewIds.startChargeConnectorLayout).alpha = 0.3f

                    activity?.getString(R.string.connector_status_faulted)
                }
                else -> {
                    view!!.findViewById<TextView>(ViewIds.startChargeConnectorStatus).setTextColor(
                        ContextCompat.getColor(activity as Context, R.color.red))
                    view!!.findViewById<Flow>(ViewIds.startChargeConnectorLayout).alpha = 0.3f

                    activity?.getString(R.string.connector_status_unavailable)
                }
            }

            // The label and the icon are both looked up from connectorType through
            // ConnectorTypeMapper.
            view!!.findViewById<TextView>(ViewIds.startChargeConnectorType).text = activity?.getString(
                ConnectorTypeMapper.getConnectorLabelRes(connectorType)
            )
            view!!.findViewById<ImageView>(ViewIds.startChargeConnectorIcon).setImageResource(
                ConnectorTypeMapper.getConnectorIconRes(connectorType)
            )

            view!!.findViewById<TextView>(ViewIds.startChargeLocation).text = location?.name
            view!!.findViewById<TextView>(ViewIds.startChargeLocation).visibility =
                if (location?.name != null) View.VISIBLE else View.GONE
            // The address shows only when street, house number, postal code and city are all
            // present, the same condition under which ifAllNotNull below sets its text. If any
            // part is missing, the address stays hidden and its text is not updated.
            view!!.findViewById<TextView>(ViewIds.startChargeAddress).visibility =
                if (location?.street != null && location?.houseNumber != null &&
                    location?.postalCode != null && location?.city != null) View.VISIBLE else View.GONE

            location?.run {
                ifAllNotNull(street, houseNumber, postalCode, city) { street, houseNumber, postalCode, city ->
                    view!!.findViewById<TextView>(ViewIds.startChargeAddress).run {
                        text = resources.getString(R.string.search_charger_transaction_address,
                        street,
                        houseNumber,
                        postalCode,
                        city)
                    }
                }
            }
            // The price text is set even when pricePerKWh is null, but in that case the view is
            // hidden.
            view!!.findViewById<TextView>(ViewIds.startChargePrice).visibility =
                if (pricePerKWh != null) View.VISIBLE else View.GONE
            view!!.findViewById<TextView>(ViewIds.startChargePrice).text =
                activity?.getString(R.string.start_charging_price, pricePerKWh)

            view!!.findViewById<TextView>(ViewIds.startChargeConnectorId).text = id

            view!!.findViewById<MaterialButton>(ViewIds.startChargeButton).run {
                // Whether the button is enabled depends only on the stored user's flags, not on
                // the connector status.
                isEnabled = canStartCharging()
            }

            view!!.findViewById<TextView>(ViewIds.startChargeConnectorId).visibility =
                View.VISIBLE
            view!!.findViewById<Flow>(ViewIds.startChargeConnectorLayout).visibility = View.VISIBLE
        } ?: run {
            // With no connector, the id and connector row are hidden; the button still follows
            // canStartCharging.
            view!!.findViewById<TextView>(ViewIds.startChargeConnectorId).visibility =
                View.GONE
            view!!.findViewById<Flow>(ViewIds.startChargeConnectorLayout).visibility = View.GONE
            view!!.findViewById<MaterialButton>(ViewIds.startChargeButton).run {
                isEnabled = canStartCharging()
            }
        }
    }

    /**
     * True only if a user is stored, the email is verified, a default payment method is set, there
     * are no unpaid invoices and no account removal has been requested. For example, a verified
     * user with a payment method but unpaid invoices gets false.
     */
    private fun canStartCharging(): Boolean {
        val user = persistenceStorage.getUser()
        return user != null &&
                user.emailIsVerified &&
                user.stripeDefaultPaymentMethod.isNotEmpty() &&
                !user.hasUnpaidInvoices &&
                !user.accountRemovalRequested
    }

    /**
     * Resets the button to its default text, then pushes ChargeViewController with this
     * transaction id and connector under the tag "charge". The cast requires the hosting activity
     * to be a BaseActivity.
     */
    override fun openCharging(transactionId: String) {
        hideLoading()

        (activity as BaseActivity).pushControllerWithoutTransition(ChargeViewController(
            transactionId, connector = connector),
            tag = "charge")
    }
}
