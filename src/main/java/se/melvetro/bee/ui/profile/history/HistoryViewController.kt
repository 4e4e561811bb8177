/*
 * Shows one month of charge records as an expandable receipt list with a monthly total, driven by
 * an MVP presenter. onViewCreated wires up the list and buttons, sets the month label to today,
 * then asks the presenter to load the current month. The view's loadCurrentMonth and the month
 * picker's onDateSet both turn a month into first-to-last-instant bounds and call loadRecords with
 * the stored user's key id. The presenter answers through changeViewState and showRecords, which
 * refills the list the adapter was built with. The rows' expanded flags and expandState together
 * drive the expand/collapse button.
 */
package se.melvetro.bee.ui.profile.history

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_history.*
import org.joda.time.DateTime
import se.melvetro.bee.R
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.custom.RecyclerAdapter
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.components.ReceiptItem
import se.melvetro.bee.util.DurationFormatter
import se.melvetro.bee.util.ViewUtils

@Suppress("SetTextI18n")
class HistoryViewController() : BaseController<HistoryView, HistoryPresenter>(), HistoryView,
    com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener,
    RecyclerAdapter.ItemClickListener<ReceiptItem> {

    @Inject
    lateinit var transactionConnection: TransactionConnection
    @Inject
    lateinit var userConnection: UserConnection
    @Inject
    lateinit var timeFormatUtil: DurationFormatter
    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    /**
     * Set only by onDateSet; while null, the FINISHED total uses the current month, and
     * loadCurrentMonth never resets it.
     */
    private var selectedDate: DateTime? = null
    /**
     * The list handed to the adapter at construction; showRecords clears and refills it.
     */
    private val items = ArrayList<ReceiptItem>()
    /**
     * Decides what the expand/collapse button does next; recomputed by updateExpandState after
     * each toggle.
     */
    private var expandState = ExpansionState.COLLAPSED

    private val adapter = object : RecyclerAdapter<ReceiptItem>(items) {
        override fun getItemType(position: Int, item: ReceiptItem): Int = R.layout.list_item_receipt
        // timeFormatUtil is read when each holder is created, not when this object is built, so
        // the lateinit field only needs to be injected before rows are laid out.
        override fun createViewHolder(v: View, viewType: Int): RecyclerView.ViewHolder {
            return ReceiptItem.ReceiptViewHolder(timeFormatUtil, v)
        }
    }

    /**
     * Reads the injected connections, so injection has to have run before the presenter is
     * created.
     */
    override fun createPresenter() = HistoryPresenterImpl(transactionConnection,
        userConnection)

    override val defaultTitleRes: Int get() {
        return R.string.history_title
    }

    override val toolbarType: ToolbarType get() {
        return ToolbarType.BACK
    }

    override val toolbarColor = R.color.colorPrimary

    override fun injectAppComponent(component: AppComponent) {
        component.injectHistoryView(this)
    }

    override val layoutId = R.layout.controller_history

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setupRecyclerView()

        // Does nothing when there is no stored user or key id, as in onDateSet and
        // loadCurrentMonth.
        historyRetryButton.setOnClickListener {
            persistenceStorage.user?.blmsKeyId?.let { keyId ->
                presenter?.loadRecords(keyId, "", "")
            }
        }

        historySelectMonthLayout.setOnClickListener {
            val currentDate = DateTime.now()
            val dialogBuilder = SpinnerDatePickerDialogBuilder()
            dialogBuilder.context(view.context)
            dialogBuilder.callback(this)
            dialogBuilder.spinnerTheme(R.style.AppTheme_NumberPickerStyle)
            dialogBuilder.customTitle(it.context.getString(R.string.history_select_month))
            dialogBuilder.showTitle(true)
            dialogBuilder.showDaySpinner(false)
            dialogBuilder.defaultDate(currentDate.year,
                currentDate.monthOfYear,
                0)
            dialogBuilder.build().show()
        }

        // If the state is EXPANDED, every row collapses; otherwise every row expands. For example,
        // COLLAPSED with one of three rows open opens all three, and the state becomes EXPANDED.
        historyExpandCollapse.setOnClickListener {
            adapter.items.forEach { receiptItem ->
                receiptItem.isExpanded = expandState != ExpansionState.EXPANDED
            }
            adapter.notifyDataSetChanged()
            updateExpandState()
        }

        // The label starts on today's month before any data arrives, e.g. "march 2024" under an
        // English default locale.
        val time = DateTime.now()
        val monthText = historyMonth
        monthText.text = String.format("%s %s",
            time.monthOfYear().asText.lowercase(Locale.getDefault()),
            time.year().asText)

        presenter?.loadCurrentMonth()
    }

    /**
     * Toggling one row can finish an all-open or all-closed set, so the button state is
     * recomputed.
     */
    override fun onItemClick(listItem: ReceiptItem, position: Int) {
        listItem.isExpanded = !listItem.isExpanded
        adapter.notifyDataSetChanged()
        updateExpandState()
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picker counts months from zero
        val time = DateTime().withMonthOfYear(monthOfYear + 1).withYear(year)
        selectedDate = time
        val from = time.withDayOfMonth(1).withTimeAtStartOfDay()
        // Last day of the month, e.g. 29 for February 2024. The bounds are the month's first and
        // last instant, and toString gives ISO-8601 text.
        val to = time.withDayOfMonth(time.dayOfMonth().withMaximumValue().dayOfMonth).millisOfDay().withMaximumValue()
        historyMonth.text = String.format(
            "%s %s",
            time.monthOfYear().asText.lowercase(Locale.getDefault()),
            time.year().asText)
        persistenceStorage.user?.blmsKeyId?.let { keyId ->
            presenter?.loadRecords(keyId, from.toString(), to.toString())
        }
    }

    override fun loadCurrentMonth() {
        persistenceStorage.user?.blmsKeyId?.let { keyId ->
            val time = DateTime.now()
            // Bounds are in the default time zone, e.g. in April from the 1st at 00:00:00.000 to
            // the 30th at 23:59:59.999.
            val from = time.withDayOfMonth(1).withTimeAtStartOfDay()
            val to = time.withDayOfMonth(time.dayOfMonth().withMaximumValue().dayOfMonth).millisOfDay().withMaximumValue()
            presenter?.loadRecords(keyId, from.toString(), to.toString())
        }
    }

    /**
     * A null record list leaves the list empty. Every record becomes a ReceiptItem built with
     * true, and the old items' expand flags are dropped with them.
     */
    override fun showRecords(records: TransactionsGetCDRsByKeyIdQuery.CdrsResult) {
        items.clear()
        records.chargeDataRecords()?.let {
            items.addAll(it.map { record -> ReceiptItem(record, true) })
        }
        adapter.notifyDataSetChanged()

        val recyclerView = historyRecyclerView
        // Replays the RecyclerView's layout animation for the new rows on the next layout pass.
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * EMPTY and ERROR don't touch the list, total or expand button, so those keep the visibility
     * the previous state gave them, e.g. INVISIBLE after LOADING.
     */
    override fun changeViewState(viewState: ContentState, errorMessageId: Int?) {
        when (viewState) {
            ContentState.LOADING -> {
                historyEmptyText.visibility = View.GONE
                historyErrorContainer.visibility = View.INVISIBLE

                historyProgress.visibility = View.VISIBLE

                historyRecyclerView.visibility = View.INVISIBLE
                historyMonthlyLayout.visibility = View.INVISIBLE
                historyExpandCollapse.visibility = View.INVISIBLE
                historySelectMonthLayout.visibility = View.INVISIBLE
            }
            ContentState.FINISHED -> {
                historyProgress.visibility = View.INVISIBLE
                historyErrorContainer.visibility = View.INVISIBLE
                historySelectMonthLayout.visibility = View.VISIBLE

                historyEmptyText.visibility = View.GONE
                historyRecyclerView.visibility = View.VISIBLE
                historyMonthlyLayout.visibility = View.VISIBLE
                historyExpandCollapse.visibility = View.VISIBLE

                // The total is for the picked month, or the current one if none was picked,
                // formatted into the receipt_cost_total string.
                historyMonthlyText.text =
                    activity?.getString(R.string.receipt_cost_total,
                        totalCostForMonth(selectedDate ?: DateTime.now()))
            }
            ContentState.EMPTY -> {
                historyProgress.visibility = View.INVISIBLE
                historyErrorContainer.visibility = View.INVISIBLE
                historySelectMonthLayout.visibility = View.VISIBLE

                historyEmptyText.visibility = View.VISIBLE
            }
            ContentState.ERROR -> {
                historyEmptyText.visibility = View.GONE

                historyProgress.visibility = View.INVISIBLE

                historyErrorContainer.visibility = View.VISIBLE
                historyErrorText.text =
                    errorMessageId?.let { activity?.getString(it) }
            }
        }

        // Runs for every state; the flag is whether the app bar is at least a third of the
        // content's height, e.g. 300 against 900 gives true.
        ViewUtils.configureCollapsingScroll(collapsingToolbar,
            appBar,
            appBar.height >= content.height / 3)
    }

    private fun setupRecyclerView() {
        // Row clicks come back to onItemClick.
        adapter.listener = this
        // Inside run, adapter means the RecyclerView's own property, so the qualified this is
        // needed to reach the controller's adapter.
        historyRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            adapter = this@HistoryViewController.adapter
        }
    }

    /**
     * Sums the VAT-inclusive cost of items whose start time has the same month of year as
     * timeInMonth, and a missing cost adds 0. For example, March rows costing 12.5 and null give
     * 12.5.
     */
    private fun totalCostForMonth(timeInMonth: DateTime): Double {
        return adapter.items.filter { receipt ->
            DateTime(receipt.chargeData.timeStartUTC()).monthOfYear() == timeInMonth.monthOfYear()
        }.sumByDouble { receipt ->
            receipt.chargeData.calculatedCostIncludingVat() ?: 0.0
        }
    }

    private fun updateExpandState() {
        // An empty list counts as both all expanded and all collapsed; the collapsed check runs
        // first, so the state becomes COLLAPSED.
        val allExpanded = adapter.items.filter { it.isExpanded }.size == adapter.items.size
        // A mix of expanded and collapsed items keeps the current state
        if (adapter.items.filter { !it.isExpanded }.size == adapter.items.size) {
            expandState = ExpansionState.COLLAPSED
        } else if (allExpanded) {
            expandState = ExpansionState.EXPANDED
        }
        // The button names the next action: collapse while EXPANDED, expand otherwise.
        historyExpandCollapse.text =
            if (expandState == ExpansionState.EXPANDED) view?.context?.getString(R.string.history_collapse) else
                view?.context?.getString(R.string.history_expand)
    }
}
