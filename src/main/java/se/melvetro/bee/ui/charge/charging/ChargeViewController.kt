/*
 * Runs the screen shown while a charge is in progress. On view creation it wires the close and
 * stop buttons, builds the missing-payment-method popup, starts the elapsed-time chronometer and
 * asks the presenter to poll the transaction. The presenter reports back through showStatus,
 * showError and checkPaymentMethod. showStatus maps each status string onto ChargeStatus, re-bases
 * the chronometer on the request time and, for terminal states, stops polling and then opens the
 * next screen or shows a dialog. Views are looked up once and cached in viewsById, and polling
 * plus the chronometer are stopped again on detach and view destruction.
 */
package se.melvetro.bee.ui.charge.charging

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.github.abdularis.buttonprogress.DownloadButtonProgress
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import org.joda.time.DateTime
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.injection.ChargeComponent
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.TransactionStatus
import se.melvetro.bee.model.User
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository
import se.melvetro.bee.ui.charge.direct.DirectPaymentViewController
import se.melvetro.bee.ui.charge.direct.benefits.DirectPaymentBenefitsViewController
import se.melvetro.bee.ui.charge.direct.email.DirectPaymentEmailViewController
import se.melvetro.bee.ui.charge.direct.presenter.PresenterFactory
import se.melvetro.bee.ui.charge.receipt.ReceiptViewController
import se.melvetro.bee.ui.charge.start.StartChargingViewController
import se.melvetro.bee.ui.profile.ProfileActivity
import se.melvetro.bee.util.ConnectorTypeMapper
import se.melvetro.bee.util.DialogHelper
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * An empty transactionId disables status polling; directPayment selects both the presenter and the
 * post-charge screens; connector is only used to restart a charge after a rejection, and null
 * there means the activity is closed instead.
 */
class ChargeViewController(private val transactionId: String = "", private val directPayment: Boolean = false, private val connector: Connector? = null) : BaseController<ChargeView, ChargingPresenter>(), ChargeView {
    /**
     * Lazily created id-to-view cache filled by getViewById and emptied by clearViewCache.
     */
    private var viewsById: HashMap<Int, View?>? = null
    /**
     * Last status parsed in showStatus; stays None until the first non-null status string arrives.
     */
    private var chargeStatus: ChargeStatus = ChargeStatus.None

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    @Inject
    lateinit var chargingPresenterFactory: ChargingPresenterFactory

    @Inject
    lateinit var directPaymentChargingPresenterFactory: PresenterFactory

    @Inject
    lateinit var directChargingSessionRepository: DirectChargingSessionRepository

    override val layoutId: Int get() = R.layout.controller_charge

    override val toolbarType: ToolbarType get() = ToolbarType.HIDE

    override val toolbarColor: Int get() = R.color.white

    override val defaultTitleRes: Int get() = -1

    override fun injectActivityComponent(component: ChargeComponent) {
        component.injectChargeView(this)
    }

    /**
     * Built in onViewCreated, shown by checkPaymentMethod, and dismissed on detach and view
     * destruction so it cannot outlive the screen.
     */
    private var notificationPopup: PopupWindow? = null

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Tapping the popup goes to the profile screen, which also finishes the current activity.
        notificationPopup = DialogHelper.createDialogPopup(activity!!,
                R.string.notification_missing_payment_method_title,
                R.string.notification_fill_missing_payment_method_while_waiting_text,
                R.drawable.ic_credit_card,
                View.OnClickListener {
                    openProfile()
                })

        activity?.apply {
            // The close button finishes the whole hosting activity rather than popping only this
            // controller.
            findViewById<ImageView>(ViewIds.closeButton).setOnClickListener(CloseOnClickListener(this))
        }

        (getViewById(ViewIds.chargeStopButton) as DownloadButtonProgress).apply {
            setOnClickListener {
                // Stopping needs confirmation; only the positive button sends the stop request for
                // this transaction.
                DialogHelper.createOkCancelDialog(
                        activity!!,
                        R.string.transaction_stop_charge_title,
                        R.string.transaction_stop_charge_message,
                        { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE)
                                presenter.stopTransaction(transactionId)
                        },
                        false).show()
            }
        }

        // Polling starts only when a transaction id was supplied.
        startStatusPolling()

        (getViewById(ViewIds.chargeTime) as Chronometer).apply {
            // Counts from now until a status supplies the real request time, which then replaces
            // this base.
            base = SystemClock.elapsedRealtime()
            start()
        }

        (getViewById(ViewIds.chargeTime) as Chronometer).setOnChronometerTickListener { chronometer ->
            (getViewById(ViewIds.chargeTime) as Chronometer).text = formatElapsed(chronometer.base)
        }

        // Called last, after all listeners and polling are set up.
        presenter.onViewReady()

    }

    /**
     * Takes a chronometer base on the elapsedRealtime clock and formats time since then. Example:
     * 3,725,000 ms gives hours 1, so "1 h, 2 min, 5 sec"; 125,000 ms gives hours 0 and minutes 2,
     * so "2 min, 5 sec"; 45,000 ms gives "45 sec".
     */
    private fun formatElapsed(time: Long): String {
        var elapsed = SystemClock.elapsedRealtime() - time

        var hours = (elapsed / (1000 * 60 * 60)).toInt()
        // Minutes within the current hour; only used to choose the middle format.
        var minutes = (elapsed / (1000 * 60)) % 60

        return if (hours != 0)
            String.format("%d h, %d min, %d sec",
                    TimeUnit.MILLISECONDS.toHours(elapsed),
                    TimeUnit.MILLISECONDS.toMinutes(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toHours(elapsed)),
                    TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))
            ) else if (minutes.toInt() != 0)
            String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(elapsed),
                    TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))
            ) else
            String.format("%d sec",
                    TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))
            )

    }

    /**
     * Finishing the activity after starting the profile means the charging screen is not returned
     * to.
     */
    private fun openProfile() {
        val intent = Intent(activity, ProfileActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Ticker and polling stop before navigating, so no further status updates reach this screen
     * after the receipt is pushed.
     */
    private fun onChargeCompleted() {
        stopCharging()
        openReceipt()
    }

    private fun startStatusPolling() {
        if (transactionId.isNotEmpty())
            presenter.startCheckingStatus(transactionId)
    }

    /**
     * Reached from completion, errors, rejection, detach and view destruction, so it can run more
     * than once per screen.
     */
    private fun stopCharging() {
        (getViewById(ViewIds.chargeTime) as Chronometer).stop()
        presenter.stopCheckingStatus()
    }

    /**
     * Finishes the activity it was constructed with.
     */
    class CloseOnClickListener(private val activity: Activity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.finish()
        }
    }

    /**
     * Shows indeterminate progress and blocks taps, so a second stop request cannot be sent while
     * one is in flight.
     */
    override fun disableStopButton() {
        (getViewById(ViewIds.chargeStopButton) as DownloadButtonProgress).apply {
            setIndeterminate()
            isEnabled = false
        }
    }

    /**
     * Restores the idle, tappable state; called before receipts and error or rejection dialogs.
     */
    private fun enableStopButton() {
        (getViewById(ViewIds.chargeStopButton) as DownloadButtonProgress).apply {
            setIdle()
            isEnabled = true
        }

    }

    /**
     * With direct payment, a session without an email goes to the email screen and otherwise to
     * the benefits screen, both pushed under the same tag; without direct payment, the receipt for
     * this transaction opens.
     */
    override fun openReceipt() {
        enableStopButton()
        (getViewById(ViewIds.chargeStopButton) as DownloadButtonProgress).setFinish()
        if (directPayment) {
            if (directChargingSessionRepository.sessionFlow.value?.email == null) {
                (activity as BaseActivity).pushControllerWithoutTransition(DirectPaymentEmailViewController(), "direct_payment_email")
            } else {
                (activity as BaseActivity).pushControllerWithoutTransition(DirectPaymentBenefitsViewController(), "direct_payment_email")
            }
        } else {
            (activity as BaseActivity).pushControllerWithoutTransition(ReceiptViewController(transactionId), "receipt")
        }
    }

    /**
     * Polling stops before the dialog appears, so repeated error statuses do not stack further
     * dialogs; the positive button closes the activity.
     */
    override fun showError(errorMessageId: Int) {
        enableStopButton()
        stopCharging()
        activity?.apply {
            val errorMessage = getString(errorMessageId)
            DialogHelper.createErrorDialog(this,
                    errorMessage, DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity?.finish()
                }
            }).show()
        }
    }

    /**
     * Ignored entirely when either the status object or its status string is null.
     */
    override fun showStatus(status: TransactionStatus?) {
        status?.apply {
            this.status?.apply {
                // Slide in the charge info the first time a status arrives
                if ((getViewById(ViewIds.chargeInfoLayout) as RelativeLayout).visibility != View.VISIBLE) {
                    val transition: Transition = Slide(Gravity.BOTTOM)
                    transition.setDuration(500L)
                    transition.addTarget(getViewById(ViewIds.chargeInfoLayout) as RelativeLayout)
                    TransitionManager.beginDelayedTransition(getViewById(ViewIds.chargeRootLayout) as ConstraintLayout, transition)
                    (getViewById(ViewIds.chargeInfoLayout) as RelativeLayout).visibility = View.VISIBLE
                }


                // valueOf throws for any string that does not exactly match a constant name, and
                // this call sits outside the try below.
                chargeStatus = ChargeStatus.valueOf(this)

                // Converts the wall-clock request time onto the elapsedRealtime timeline. Example:
                // wall 1,000,000,000, elapsedRealtime 400,000 and request 999,940,000 give base
                // 340,000, so elapsed is 60,000 ms and shows "1 min, 0 sec". A parse failure is
                // swallowed and leaves the previous base.
                try {
                    (getViewById(ViewIds.chargeTime) as Chronometer).base = DateTime(requestDateUTC).millis - (System.currentTimeMillis() - SystemClock.elapsedRealtime())
                    (getViewById(ViewIds.chargeTime) as Chronometer).text = formatElapsed((getViewById(ViewIds.chargeTime) as Chronometer).base)
                } catch (exception: Exception) {
                }


                // Besides choosing the text, the Rejected, Completed and Error branches trigger
                // navigation or dialogs each time that status is handled.
                val statusText: CharSequence = when (chargeStatus) {
                    ChargeStatus.None -> {
                        ""
                    }
                    ChargeStatus.Pending -> {
                        ""
                    }
                    // Requested and Accepted show the same text.
                    ChargeStatus.Requested, ChargeStatus.Accepted -> {
                        activity?.getString(R.string.transaction_status_requested).toString()
                    }
                    ChargeStatus.Rejected -> {
                        val statusString = activity?.getString(R.string.transaction_status_rejected).toString()
                        showRejectedDialog()
                        statusString
                    }
                    ChargeStatus.Started -> {
                        activity?.getString(R.string.transaction_status_started).toString()
                    }
                    ChargeStatus.Completed -> {
                        val statusString = activity?.getString(R.string.transaction_status_completed).toString()
                        onChargeCompleted()
                        statusString
                    }
                    ChargeStatus.Error -> {
                        val statusString = activity?.getString(R.string.generic_error).toString()
                        showError(R.string.generic_error)
                        statusString
                    }
                }

                // Completed has opened the next screen, and this screen's views are gone.
                if (containerView == null) return

                // Connector label and icon become visible only when the status carries a connector
                // type.
                connectorType?.apply {
                    (getViewById(ViewIds.chargeConnector) as TextView).visibility = View.VISIBLE
                    (getViewById(ViewIds.chargeConnectorIcon) as ImageView).visibility = View.VISIBLE

                    (getViewById(ViewIds.chargeConnector) as TextView).text = activity?.getString(ConnectorTypeMapper.getConnectorLabelRes(this))
                    (getViewById(ViewIds.chargeConnectorIcon) as ImageView).setImageResource(ConnectorTypeMapper.getConnectorIconRes(this))
                }

                // The address and its divider appear only when an address is present.
                address?.apply {
                    getViewById(ViewIds.chargeLocationTopDivider)!!.visibility = View.VISIBLE
                    (getViewById(ViewIds.chargeLocation) as TextView).visibility = View.VISIBLE
                    (getViewById(ViewIds.chargeLocation) as TextView).text = this

                }

                (getViewById(ViewIds.chargeStatusText) as TextView?)?.text = statusText
            }
        }
    }

    /**
     * Direct payment gets a presenter bound to this controller's lifecycleScope and the shared
     * session repository; otherwise the plain factory is used. Both depend on injection having
     * filled the lateinit factories.
     */
    override fun createPresenter(): ChargingPresenter {
        return if (directPayment) {
            directPaymentChargingPresenterFactory.createPresenter(lifecycleScope, directChargingSessionRepository)
        } else {
            chargingPresenterFactory.create()
        }
    }

    /**
     * Dismisses the popup and halts polling and the ticker whenever the view leaves the window.
     */
    override fun onDetach(view: View) {
        notificationPopup?.dismiss()
        stopCharging()
        super.onDetach(view)
    }

    /**
     * Repeats the detach cleanup in case the view is destroyed without a prior detach.
     */
    override fun onDestroyView(view: View) {
        notificationPopup?.dismiss()
        stopCharging()
        super.onDestroyView(view)
    }

    /**
     * Polling stops first; the positive button restarts a charge on the same connector when one is
     * known, else closes the activity.
     */
    fun showRejectedDialog() {
        enableStopButton()
        stopCharging()
        activity?.apply {
            val errorMessage = getString(R.string.transaction_status_rejected)
            DialogHelper.createErrorDialog(this,
                    errorMessage, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Go back to starting a charge on the same connector, or close when that is not possible
                        connector?.let {
                            // The restart screen matches the payment mode this charge used.
                            if (directPayment) {
                                (activity as? BaseActivity)?.pushControllerWithoutTransition(DirectPaymentViewController(connector), "direct_payment")
                            } else {
                                (activity as? BaseActivity)?.pushControllerWithoutTransition(StartChargingViewController(connector), "charge_start")
                            }
                        } ?: activity?.finish()

                    }
                }
            }).show()
        }
    }

    /**
     * The popup appears only when a user is known, the view is attached and no default payment
     * method id is stored.
     */
    override fun checkPaymentMethod(user: User?) {
        if (user != null) {
            view?.apply {
                val paymentId: String? = persistenceStorage.stripeDefaultPaymentMethod

                if (paymentId.isNullOrBlank()) {
                    DialogHelper.showPopup(notificationPopup, this)
                }
            }
        }
    }

    /**
     * Lookups run against containerView and are cached by id; with no container, null is returned
     * and nothing is cached, and a null lookup result is retried on the next call.
     */
    fun getViewById(id: Int): View? {
        if (viewsById == null)
            viewsById = HashMap()

        var view = viewsById!![id]
        if (view == null) {
            val root = containerView ?: return null
            view = root.findViewById<View>(id)
            viewsById!![id] = view
        }

        return view
    }

    /**
     * Empties the cache so later lookups search the current containerView instead of returning
     * views from an earlier layout.
     */
    override fun clearViewCache() {
        viewsById?.clear()
    }
}
