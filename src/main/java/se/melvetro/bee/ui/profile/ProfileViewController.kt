/*
 * Shows the profile screen: a greeting, badges for unread messages and unpaid invoices, reminder
 * popups, and the default payment card read through the Stripe customer session. The presenter
 * drives the screen through the ProfileView calls, while the controller talks to Stripe itself.
 * initCustomerSession either fetches card payment methods or initialises the session with the
 * ephemeral key provider, whose onResult callback then starts the fetch. Retrieved methods are
 * matched against the stored default id. A card picked in the payment methods screen comes back
 * through onActivityResult and goes to the presenter. The three popups are built once the view
 * exists and are dismissed on detach and on view destruction.
 */
package se.melvetro.bee.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.PaymentSessionData
import com.stripe.android.StripeError
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.PaymentMethodsActivityStarter
import com.stripe.android.view.ShippingInfoWidget
import javax.inject.Inject
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.custom.BeeEphemeralKeyProvider
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.storage.database.invoice.InvoicesRepository
import se.melvetro.bee.storage.database.notification.NotificationRepository
import se.melvetro.bee.ui.components.FakeListItem
import se.melvetro.bee.ui.profile.about.AboutViewController
import se.melvetro.bee.ui.profile.edit.EditProfileViewController
import se.melvetro.bee.ui.profile.history.HistoryViewController
import se.melvetro.bee.ui.profile.invoices.InvoicesViewController
import se.melvetro.bee.ui.profile.messages.MessagesViewController
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.EmailLauncher
import se.melvetro.bee.util.LogoutManager

class ProfileViewController : BaseController<ProfileView, ProfilePresenter>(), ProfileView,
    CustomerSession.PaymentMethodsRetrievalListener,
    BeeEphemeralKeyProvider.KeyCallback {

    override val layoutId: Int = R.layout.controller_profile
    override val defaultTitleRes: Int = R.string.profile_title
    override val toolbarType: ToolbarType = ToolbarType.BACK
    override fun injectAppComponent(appComponent: AppComponent) = appComponent.injectProfileView(this)

    /**
     * Reminder popups, null until onViewCreated builds them; they are dismissed in both onDetach
     * and onDestroyView.
     */
    private var emailVerifyPopup: PopupWindow? = null
    private var paymentMethodPopup: PopupWindow? = null

    /**
     * Tapping it opens the invoices list; showProfile shows it only while it is not already
     * showing.
     */
    private var chargeBlockedPopup: PopupWindow? = null

    /**
     * Dagger-injected. userConnection, notificationRepository, invoicesRepository and
     * navigationUtil go to the presenter, while beeEphemeralKeyProvider and persistenceStorage are
     * used here directly.
     */
    @Inject
    lateinit var userConnection: UserConnection

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var invoicesRepository: InvoicesRepository

    @Inject
    lateinit var beeEphemeralKeyProvider: BeeEphemeralKeyProvider

    @Inject
    lateinit var navigationUtil: LogoutManager

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    /**
     * Built by showProfile through createPaymentSession. It stays null when creation hits the
     * uninitialised-session case, and the card click handler checks for that to retry the session
     * setup.
     */
    private var paymentSession: PaymentSession? = null

    /**
     * Set true after the first initCustomerSession attempt, whether it fetched or initialised, so
     * createPaymentSession skips setting up the session again.
     */
    private var customerSessionReady: Boolean = false

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        emailVerifyPopup = DialogHelper.createDialogPopup(
            activity as Context,
            R.string.notification_verify_email_title,
            R.string.notification_verify_email_text,
            R.drawable.ic_mail_outline,
            View.OnClickListener {
                EmailLauncher.launch(activity)
            }
        )
        paymentMethodPopup = DialogHelper.createDialogPopup(
            activity as Context,
            R.string.notification_missing_payment_method_title,
            R.string.notification_missing_payment_method_text,
            R.drawable.ic_credit_card,
            View.OnClickListener {
                // Starts the Stripe payment methods screen for a result, which returns through
                // onActivityResult; activity?.let skips this when there is no activity.
                activity?.let { PaymentMethodsActivityStarter(it).startForResult(PaymentMethodsActivityStarter.Args.Builder().build()) }
            }
        )
        chargeBlockedPopup = DialogHelper.createDialogPopup(
            activity as Context,
            R.string.home_charge_blocked_popup_title,
            R.string.home_charge_blocked_unpaid_invoice_message,
            R.drawable.ic_lock2_orange,
            View.OnClickListener {
                openInvoices()
            },
            null,
            null
        )
        // Runs before the presenter calls, so customerSessionReady is already true when
        // showProfile builds the payment session.
        initCustomerSession()
        presenter?.loadProfile()
        presenter.start()

        // Each row pushes its own controller onto the BaseActivity with a tag and a swap change
        // handler; the cast throws if the host activity is not a BaseActivity.
        view.findViewById<FakeListItem>(ViewIds.historyItem)!!.setOnClickListener {
            (activity as BaseActivity).pushController(HistoryViewController(), "history", com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler()) }
        view.findViewById<FakeListItem>(ViewIds.editProfileItem)!!.setOnClickListener {
            (activity as BaseActivity).pushController(EditProfileViewController(), "edit_profile", com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler()) }
        view.findViewById<FakeListItem>(ViewIds.messagesItem)!!.setOnClickListener {
            (activity as BaseActivity).pushController(MessagesViewController(), "messages", com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler()) }
        view.findViewById<FakeListItem>(ViewIds.invoicesItem)!!.setOnClickListener {
            openInvoices()
        }
        view.findViewById<FakeListItem>(ViewIds.aboutItem)!!.setOnClickListener {
            (activity as BaseActivity).pushController(AboutViewController(), "about", com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler()) }
        // The card area retries the session setup when no payment session exists yet, then opens
        // the payment methods picker in either case.
        view.findViewById<ConstraintLayout>(ViewIds.cardLayout)!!.setOnClickListener {
            if (paymentSession == null) {
                initCustomerSession()
            }
            activity?.let { PaymentMethodsActivityStarter(it).startForResult(PaymentMethodsActivityStarter.Args.Builder().build()) }
        }
    }

    override fun onDetach(view: View) {
        emailVerifyPopup?.dismiss()
        paymentMethodPopup?.dismiss()
        chargeBlockedPopup?.dismiss()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        emailVerifyPopup?.dismiss()
        paymentMethodPopup?.dismiss()
        chargeBlockedPopup?.dismiss()
        super.onDestroyView(view)
    }

    /**
     * CustomerSession.getInstance throws when the session was never initialised. Any exception in
     * the try, including that one, leads to the catch. There the session is initialised with the
     * key provider, whose callback is pointed at this controller so that onResult can fetch
     * methods once a key arrives.
     */
    private fun initCustomerSession() {
        try {
            CustomerSession.getInstance().getPaymentMethods(PaymentMethod.Type.Card, this)
        } catch (e: Exception) {
            CustomerSession.initCustomerSession(
                activity as Context,
                beeEphemeralKeyProvider.apply { callback = this@ProfileViewController },
                false
            )
        } finally {
            customerSessionReady = true
        }
    }

    /**
     * Key provider callback: a response containing the text Error is ignored. Otherwise card
     * payment methods are requested, and the answer comes back through onPaymentMethodsRetrieved
     * or onError.
     */
    override fun onResult(response: String) {
        if (!response.contains("Error")) {
            CustomerSession.getInstance().getPaymentMethods(
                PaymentMethod.Type.Card,
                this
            )
        }
    }

    /**
     * A retrieval failure puts the message in the card area in place of the edit-card label.
     */
    override fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?) {
        showError(errorMessage)
    }

    override fun onPaymentMethodsRetrieved(paymentMethods: List<PaymentMethod>) {
        // Skipped when the controller is no longer attached, so a late reply does not touch the
        // view.
        if (isAttached) {
            hideLoading()
            // With no stored default id, only the spinner is hidden. Otherwise the stored id is
            // looked up among the retrieved methods. Example: stored id pm_a with only pm_b
            // retrieved gives a null card, so the card area shows the add-card state.
            persistenceStorage.stripeDefaultPaymentMethod?.let { stripeDefaultPaymentMethod ->
                val card = paymentMethods.firstOrNull { it.id == stripeDefaultPaymentMethod }?.card
                showCardDetails(card)
                // The presenter is then called with an empty id and a null card. The isNotEmpty
                // check keeps this from repeating when the stored id is already empty.
                if (stripeDefaultPaymentMethod.isNotEmpty() && card == null) {
                    presenter.setDefaultPaymentMethod("", null)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 6000 with RESULT_OK and non-null data is handled. The intent goes to
        // the payment session first, then the picked method is read back; both its id and card
        // must be present before the presenter is asked to make it the default.
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK && data != null) {
            paymentSession?.handlePaymentData(requestCode, resultCode, data)
            val paymentMethod =
                PaymentMethodsActivityStarter.Result.fromIntent(data)?.paymentMethod
            val card = paymentMethod?.card
            val id = paymentMethod?.id
            if (card != null && id != null) {
                presenter.setDefaultPaymentMethod(id, card)
            }
        }
    }

    override fun showProfile() {
        // createPaymentSession turns on the card spinner, and the hideLoading at the end of this
        // method turns it off again.
        paymentSession = createPaymentSession()

        // When no user is stored, only the payment session and spinner change.
        persistenceStorage.user?.let { profile ->
            val firstName = profile.name.substringBefore(" ")
            if (firstName.isNotEmpty()) {
                view?.findViewById<TextView>(ViewIds.profileGreeting)!!.text = "${activity?.getString(R.string.profile_greeting)} $firstName!"
            } else {
                view?.findViewById<TextView>(ViewIds.profileGreeting)!!.text = "${activity?.getString(R.string.profile_greeting)}!"
            }
            // An unverified email shows the popup and also puts the unverified-email message in
            // the card area.
            if (!profile.emailIsVerified) {
                view?.let { DialogHelper.showPopup(emailVerifyPopup, it) }
                showErrorMessage(R.string.error_unverified_email)
            }
            if (profile.hasUnpaidInvoices) {
                view?.let {
                    // The == false test skips showing when the popup is already showing and also
                    // when it is null, since null == false is false.
                    if (chargeBlockedPopup?.isShowing == false) {
                        DialogHelper.showPopup(chargeBlockedPopup, it)
                    }
                }
            }
            // An empty stored default payment method prompts the user to add one.
            if (profile.stripeDefaultPaymentMethod.isEmpty()) {
                view?.let { DialogHelper.showPopup(paymentMethodPopup, it) }
            }
        }
        hideLoading()
    }

    /**
     * Must run while the view exists, since the !! throws otherwise. The count caps at "99+": 150
     * shows "99+", 7 shows "7", and 0 hides the badge.
     */
    override fun showUnreadNotifications(unreadNotifications: Int) {
        view?.findViewById<FakeListItem>(ViewIds.messagesItem)!!.let { item ->
            item.apply {
                val badge = getBadge()
                val text = if (unreadNotifications > 99) {
                    "99+"
                } else {
                    unreadNotifications.toString()
                }
                badge.text = text
                badge.visibility = if (unreadNotifications != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Same capping and hiding as the messages badge, applied to the invoices row: 120 shows "99+",
     * and 0 hides it.
     */
    override fun showUnpaidInvoices(unpaidInvoices: Int) {
        view?.findViewById<FakeListItem>(ViewIds.invoicesItem)!!.let { item ->
            item.apply {
                val badge = getBadge()
                val text = if (unpaidInvoices > 99) {
                    "99+"
                } else {
                    unpaidInvoices.toString()
                }
                badge.text = text
                badge.visibility = if (unpaidInvoices != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun showErrorMessage(errorMessageId: Int) {
        // hideLoading makes the edit-card label visible, so it runs first and the label is hidden
        // afterwards, letting the error text take its place.
        hideLoading()
        view?.findViewById<TextView>(ViewIds.editCard)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(ViewIds.cardError)?.text = activity?.getString(errorMessageId)
        view?.findViewById<TextView>(ViewIds.cardError)?.visibility = View.VISIBLE
    }

    /**
     * A null card shows the add-card state with a default icon and title. A card shows its brand
     * icon, its brand name and its last four digits through the masked_card string.
     */
    private fun showCardDetails(card: PaymentMethod.Card?) {
        if (card != null) {
            view?.findViewById<TextView>(ViewIds.editCard)!!.text = activity?.getString(R.string.profile_change_card)
            val cardImage = card.brand.icon
            view?.findViewById<ImageView>(ViewIds.cardIcon)!!.setImageResource(cardImage)
            view?.findViewById<TextView>(ViewIds.cardBrand)!!.text = card.brand.name
            view?.findViewById<TextView>(ViewIds.cardNumber)!!.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds.cardNumber)!!.text = activity?.getString(R.string.masked_card, card.last4)
        } else {
            view?.findViewById<ImageView>(ViewIds.cardIcon)!!.setImageResource(R.drawable.ic_bee_card_pink)
            view?.findViewById<TextView>(ViewIds.editCard)!!.text = activity?.getString(R.string.profile_add_card)
            view?.findViewById<TextView>(ViewIds.cardNumber)!!.visibility = View.INVISIBLE
            view?.findViewById<TextView>(ViewIds.cardBrand)!!.text = activity?.getString(R.string.profile_card_title)
        }
    }

    /**
     * Returns a new session on success. It returns null only when creation fails because the
     * CustomerSession was never initialised; that case also re-runs initCustomerSession.
     */
    private fun createPaymentSession(): PaymentSession? {
        showLoading()
        if (!customerSessionReady) {
            initCustomerSession()
        }
        try {
            // The config hides the phone and city fields of the shipping form and requires no
            // shipping methods.
            val paymentSession = PaymentSession(
                activity as ComponentActivity,
                PaymentSessionConfig.Builder()
                    .setHiddenShippingInfoFields(
                        ShippingInfoWidget.CustomizableShippingField.Phone,
                        ShippingInfoWidget.CustomizableShippingField.City
                    )
                    .setShippingMethodsRequired(false)
                    .build()
            )

            // Session errors go to the card area; communication state and data changes are
            // ignored.
            paymentSession.init(object : PaymentSession.PaymentSessionListener {

                override fun onCommunicatingStateChanged(isCommunicating: Boolean) {}

                override fun onError(errorCode: Int, errorMessage: String) {
                    showError(errorMessage)
                }

                override fun onPaymentSessionDataChanged(data: PaymentSessionData) {}
            })
            return paymentSession
        } catch (e: IllegalStateException) {
            // Every IllegalStateException is recorded first. Only the exact uninitialised-session
            // message is handled here, and any other is rethrown to the caller.
            CrashReporter.instance.recordException(e)
            if (e.message == "Attempted to get instance of CustomerSession without initialization.") {
                initCustomerSession()
            } else {
                throw e
            }
        }
        return null
    }

    /**
     * Shared by the invoices row and the charge-blocked popup; the cast needs a BaseActivity host.
     */
    private fun openInvoices() {
        (activity as BaseActivity).pushController(InvoicesViewController(), "invoices", com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler())
    }

    /**
     * Counterpart of showErrorMessage that takes a message string from Stripe callbacks instead of
     * a resource id, with the same order of hideLoading and then hiding the label.
     */
    private fun showError(errorMessage: String) {
        hideLoading()
        view?.findViewById<TextView>(ViewIds.editCard)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(ViewIds.cardError)?.text = errorMessage
        view?.findViewById<TextView>(ViewIds.cardError)?.visibility = View.VISIBLE
    }

    /**
     * Presenter-facing: clears the spinner before drawing the card, or the add-card state when the
     * card is null.
     */
    override fun showCard(card: PaymentMethod.Card?) {
        hideLoading()
        showCardDetails(card)
    }

    /**
     * Also hides any earlier error text. hideLoading restores only the spinner and the edit label,
     * so the error stays hidden until an error method shows it again.
     */
    override fun showLoading() {
        view?.findViewById<ProgressBar>(ViewIds.cardProgress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(ViewIds.cardError)?.visibility = View.GONE
        view?.findViewById<TextView>(ViewIds.editCard)?.visibility = View.INVISIBLE
    }

    fun hideLoading() {
        view?.findViewById<ProgressBar>(ViewIds.cardProgress)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(ViewIds.editCard)?.visibility = View.VISIBLE
    }

    /**
     * Builds the presenter from four injected fields, so injection must have happened before this
     * runs.
     */
    override fun createPresenter() =
        ProfilePresenterImpl(
            userConnection,
            notificationRepository,
            invoicesRepository,
            navigationUtil
        )
}
