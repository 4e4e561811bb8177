package se.melvetro.bee.ui.profile.invoices

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.storage.database.invoice.InvoiceEntity

/**
 * The implementation receives the repository list as is and sorts it itself.
 */
interface InvoicesView : MvpView {

    fun showInvoices(notifications: List<InvoiceEntity>)
}
