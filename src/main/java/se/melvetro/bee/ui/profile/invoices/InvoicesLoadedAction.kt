/*
 * Hands a loaded invoice list to the view, which sorts and shows it or its empty state.
 */
package se.melvetro.bee.ui.profile.invoices

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.storage.database.invoice.InvoiceEntity

class InvoicesLoadedAction(private val invoices: List<InvoiceEntity>) : ViewAction<InvoicesView> {
    override fun run(view: InvoicesView) {
        view.showInvoices(invoices)
    }
}
