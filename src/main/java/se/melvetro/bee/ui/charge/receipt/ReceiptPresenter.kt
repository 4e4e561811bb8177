package se.melvetro.bee.ui.charge.receipt

/**
 * fetchReceipt looks up one transaction's record. loadReceipt reloads the user before polling
 * begins.
 */
interface ReceiptPresenter : g.d.a.a.b<ReceiptView> {

    fun fetchReceipt(transactionId: String, keyId: String)
    fun loadReceipt()

}
