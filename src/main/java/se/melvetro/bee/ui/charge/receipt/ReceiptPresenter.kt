/*
 * Presenter contract: fetch one transaction's receipt by key, or refresh the user first.
 */
package se.melvetro.bee.ui.charge.receipt

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface ReceiptPresenter : MvpPresenter<ReceiptView> {

    fun fetchReceipt(transactionId: String, keyId: String)
    fun loadReceipt()

}
