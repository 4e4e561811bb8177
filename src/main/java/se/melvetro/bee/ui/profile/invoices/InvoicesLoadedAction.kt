package se.melvetro.bee.ui.profile.invoices

import g.d.a.a.a.a_2
import se.melvetro.bee.storage.database.invoice.InvoiceEntity

/**
 * Forwards the list unchanged. Sorting and empty-state handling happen in the view.
 */
class InvoicesLoadedAction(private val invoices: List<InvoiceEntity>) : a_2<InvoicesView> {
    override fun a(view: InvoicesView) {
        view.showInvoices(invoices)
    }
}
