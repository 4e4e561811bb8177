/*
 * Fetches a charge receipt for the view and reports loading, the result or an error back to it.
 * fetchReceipt marks the view as loading and asks the transaction connection for the key's charge
 * data records in the current month. On the main thread it then passes the record matching the
 * transaction to showReceipt, or the error's message id to showViewState. loadReceipt fetches the
 * current user and calls onReceiptRefreshed whether that succeeds or fails. With a null connection
 * either call does nothing beyond the loading state.
 */
package se.melvetro.bee.ui.charge.receipt

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import org.joda.time.DateTime
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection

class ReceiptPresenterImpl constructor(
    private val transactionConnection: TransactionConnection?,
    private val userConnection: UserConnection?
) : BaseView<ReceiptView>(), ReceiptPresenter {

    override fun fetchReceipt(transactionId: String, keyId: String) {

        dispatchToView(object : ViewAction<ReceiptView> {
            override fun run(view: ReceiptView) {
                view.showViewState(ContentState.LOADING)
            }
        })

        // The query window is the current calendar month, from the start of day 1 to its last day
        // at the current time. For example, on day 15 of a 30-day month it covers days 1 to 30. A
        // record outside this window is never found.
        val dateTime = DateTime.now()
        val daysInAccordion = dateTime.dayOfMonth().withMaximumValue()
        // withMaximumValue keeps the time of day and moves to the month's last day, so lastDays is
        // 28 to 31.
        val lastDays = daysInAccordion.dayOfMonth

        val start = dateTime.withDayOfMonth(1).withTimeAtStartOfDay().toString()
        val stop = dateTime.withDayOfMonth(lastDays).toString()

        transactionConnection?.fetchDataRecords(keyId, start, stop, { result: TransactionsGetCDRsByKeyIdQuery.CdrsResult ->
            runOnMainThread(object : ViewAction<ReceiptView> {
                override fun run(view: ReceiptView) {
                    // Takes the first record whose externalTransactionId equals transactionId;
                    // null when none matches or the list is null.
                    val externalTransactionId = result.chargeDataRecords()?.firstOrNull { chargeDataRecord -> chargeDataRecord.externalTransactionId() == transactionId }
                    view.showReceipt(externalTransactionId)
                }
            })

        },
        { error ->
            runOnMainThread(object : ViewAction<ReceiptView> {
                override fun run(view: ReceiptView) {
                    view.showViewState(ContentState.ERROR, error.messageId)
                }
            })
        })
    }

    override fun loadReceipt() {
        userConnection?.fetchMe({
            runOnMainThread(object : ViewAction<ReceiptView> {
                override fun run(view: ReceiptView) {
                    view.onReceiptRefreshed()
                }
            })
        }, { error ->
            runOnMainThread(object : ViewAction<ReceiptView> {
                override fun run(view: ReceiptView) {
                    view.onReceiptRefreshed()
                }
            })
        })
    }
}
