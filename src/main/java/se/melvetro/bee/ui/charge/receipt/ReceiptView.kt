/*
 * Callbacks the receipt presenter uses to drive the screen's state and content.
 */
package se.melvetro.bee.ui.charge.receipt

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery
import se.melvetro.bee.base.ContentState

interface ReceiptView : MvpView {

    /**
     * Receives null when no record matches.
     */
    fun showReceipt(receipt: TransactionsGetCDRsByKeyIdQuery.ChargeDataRecord?)
    fun onReceiptRefreshed()
    fun showViewState(viewState: ContentState, errorMessageId: Int? = null)

}
