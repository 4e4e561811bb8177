/*
 * Shows the receipt of one charging transaction, polling until its charge data record arrives.
 * When the view is bound, the presenter's loadReceipt ends in onReceiptRefreshed, which starts a
 * handler loop that asks the presenter for the record every refreshIntervalMs, using the stored
 * user's blmsKeyId. A found record sets the FINISHED state, which stops the loop and reveals the
 * filled card. An error shows at most one dialog at a time and leaves the loop running;
 * onDestroyView stops the loop and dismisses the rate dialog.
 */
package se.melvetro.bee.ui.charge.receipt

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import se.melvetro.bee.R
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.components.RateDialog
import se.melvetro.bee.util.DialogHelper

class ReceiptViewController(val transactionId: String) : BaseController<ReceiptView, ReceiptPresenter>(), ReceiptView {

    /**
     * With this constructor transactionId is empty, so each poll tick skips the fetch and only
     * reschedules itself.
     */
    constructor() : this("")

    @Inject lateinit var transactionConnection: TransactionConnection
    @Inject lateinit var userConnection: UserConnection
    @Inject lateinit var persistenceStorage: PersistenceStorage

    private val refreshIntervalMs: Long = 6000
    private var prettyFormat: DateTimeFormatter? = null
    private var reviewDialog: RateDialog? = null
    private var errorDialog: Dialog? = null
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the controller.
     */
    val handler = Handler()

    // Re-fetches the receipt until it is available, then keeps rescheduling itself
    private var refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            // An empty transactionId, a missing user or a null blmsKeyId skips the fetch for this
            // tick; the repost below still runs, so the loop ends only through stopPolling.
            if(transactionId.isNotEmpty()) {
                persistenceStorage.getUser()?.blmsKeyId?.let { blmsKeyId ->
                    presenter.fetchReceipt(transactionId, blmsKeyId)
                }
            }
            handler.postDelayed(this, refreshIntervalMs)
        }
    }

    private fun startPolling() {
        // The first tick runs at once on the calling thread; later ones come from the handler.
        refreshRunnable.run()
    }

    private fun stopPolling() {
        // Removes every pending post of refreshRunnable, which ends the chain because each tick
        // schedules the next.
        handler.removeCallbacks(refreshRunnable)
    }

    init {
        // Unpadded day, full month name, four-digit year and 24-hour time.
        prettyFormat = DateTimeFormat.forPattern("d MMMM yyyy, HH:mm")
    }

    // Public methods

    override fun showReceipt(receipt: TransactionsGetCDRsByKeyIdQuery.ChargeDataRecord?) {
        // A null record changes nothing: the loading layout stays and polling goes on.
        if (receipt != null) {
            showViewState(ContentState.FINISHED)
            val start: DateTime = DateTime(receipt.timeStartUTC())
            val stop: DateTime = DateTime(receipt.timeStopUTC())

            // For 3,725,000 ms, hours is 1 and minutes is 2, which selects the first format below.
            val timeDiffMillis: Long = stop.millis - start.millis
            val hours: Long = timeDiffMillis / (1000 * 60 * 60)
            val minutes: Long = (timeDiffMillis / (1000 * 60)) % 60

            val stringTime: String
            stringTime = if (hours.toInt() != 0) {
                // MINUTES.toSeconds of the hours equals the hours times 60, so the middle value is
                // the minutes left after whole hours (62 - 60 = 2) and the last is the leftover
                // seconds (3725 - 3720 = 5), giving 1 h, 2 min, 5 sec.
                java.lang.String.format("%d h, %d min, %d sec",
                        TimeUnit.MILLISECONDS.toHours(timeDiffMillis),
                        TimeUnit.MILLISECONDS.toMinutes(timeDiffMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toHours(timeDiffMillis)),
                        TimeUnit.MILLISECONDS.toSeconds(timeDiffMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDiffMillis)))
            } else if (minutes.toInt() != 0) {
                java.lang.String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(timeDiffMillis),
                        TimeUnit.MILLISECONDS.toSeconds(timeDiffMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDiffMillis)))
            } else {
                // Under a minute the subtraction removes nothing; 45,000 ms gives 45 sec.
                java.lang.String.format("%d sec",
                        TimeUnit.MILLISECONDS.toSeconds(timeDiffMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDiffMillis)))
            }

            val stringTimeDate: String
            // Only more than 24 whole hours shows a start - stop range; 24 hours or less shows
            // just the stop time.
            stringTimeDate = if (hours > 24) {
                prettyFormat!!.print(start) + " - " + prettyFormat!!.print(stop)
            } else {
                prettyFormat!!.print(stop)
            }

            // VAT is the gap between the cost with and without VAT, and stays 0.0 when either
            // value is null.
            var vat = 0.0

            if(receipt.calculatedCostIncludingVat() != null && receipt.calculatedCost() != null) {
                vat = receipt.calculatedCostIncludingVat()!! - receipt.calculatedCost()!!
            }

            view!!.findViewById<TextView>(ViewIds.chargeReceiptLocation).text = receipt.address()
            view!!.findViewById<TextView>(ViewIds.chargeReceiptTime).text = stringTimeDate
            view!!.findViewById<TextView>(ViewIds.chargeReceiptCost).text = activity?.getString(R.string.charge_price, receipt.selectedPriceIncludingVat())
            view!!.findViewById<TextView>(ViewIds.chargeReceiptTotalVat).text = activity?.getString(R.string.receipt_card_vat, vat)
            view!!.findViewById<TextView>(ViewIds.chargeReceiptPower).text = activity?.getString(R.string.charge_energy, receipt.calculatedEnergy())
            view!!.findViewById<TextView>(ViewIds.chargeReceiptTotalTime).text = stringTime
            view!!.findViewById<TextView>(ViewIds.chargeReceiptTotal).text = activity?.getString(R.string.receipt_cost_total, receipt.calculatedCostIncludingVat())
        }
    }

    override val toolbarType : ToolbarType get() = ToolbarType.CLOSE

    override fun injectAppComponent(component: AppComponent) {
        component.injectReceiptView(this)
    }

    override val layoutId: Int get() = R.layout.controller_charge_receipt

    override val toolbarCloseColor: Int get() = R.color.black

    /**
     * Reads the injected connections, so injectAppComponent must have run first or the lateinit
     * access throws.
     */
    override fun createPresenter(): ReceiptPresenterImpl = ReceiptPresenterImpl(transactionConnection, userConnection)

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Ends in onReceiptRefreshed on success or failure, which is what starts the polling.
        presenter?.loadReceipt()
        val appName = view.context.getString(R.string.app_name)
        reviewDialog = RateDialog(activity as Context)
        reviewDialog?.setRateText(view.context.getString(R.string.prompt_review_text))
        reviewDialog?.setTitle(view.context.getString(R.string.prompt_review_title, appName))
        reviewDialog?.setAccentColor(R.color.colorAccent)
        reviewDialog?.setNegativeText(R.string.prompt_review_never)
        reviewDialog?.setNeutralText(R.string.prompt_review_not_now)
        reviewDialog?.countAccess(5)
    }

    override fun onReceiptRefreshed() {
        startPolling()
    }

    override fun onDestroyView(view: View) {
        // Stopped before super so no pending tick is left on the handler once the view is gone.
        stopPolling()
        reviewDialog?.dismiss()
        super.onDestroyView(view)
    }

    override fun showViewState(viewState: ContentState, errorMessageId: Int? ) {
        when (viewState) {
            // Every fetch passes through here, so the loading layout is shown again on each
            // request.
            ContentState.LOADING -> view!!.findViewById<LinearLayout>(ViewIds.chargeReceiptLoadingLayout).visibility = View.VISIBLE
            ContentState.FINISHED -> {
                // Ending the poll loop here is what stops it once a receipt is shown.
                stopPolling()
                view!!.findViewById<LinearLayout>(ViewIds.chargeReceiptLoadingLayout).visibility = View.INVISIBLE
                view!!.findViewById<CardView>(ViewIds.chargeReceiptLayout).visibility = View.VISIBLE
            }
            ContentState.ERROR -> {
                view!!.findViewById<LinearLayout>(ViewIds.chargeReceiptLoadingLayout).visibility = View.INVISIBLE
                when {
                    // Without a message id an error only hides the loading layout.
                    errorMessageId != null -> {
                        val errorMessage = activity?.getString(errorMessageId)
                        // One error dialog at a time; the poll loop keeps failing behind it.
                        if (errorMessage != null && errorDialog?.isShowing != true) {
                            val builder = DialogHelper.createErrorDialog(activity as Context, errorMessage, DialogInterface.OnClickListener { _, which ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // The positive button closes the whole activity, not just this
                                    // screen.
                                    activity?.finish()
                                }
                            })
                            errorDialog = builder
                            builder.show()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override val defaultTitleRes: Int get() = -1

}
