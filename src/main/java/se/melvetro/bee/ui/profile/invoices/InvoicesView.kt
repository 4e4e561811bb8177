package se.melvetro.bee.ui.profile.invoices

import g.d.a.a.c
import se.melvetro.bee.storage.database.invoice.InvoiceEntity

/**
 * The implementation receives the repository list as is and sorts it itself.
 */
interface InvoicesView : c {

    fun showInvoices(notifications: List<InvoiceEntity>)
}
