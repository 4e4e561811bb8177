package se.melvetro.bee.ui.profile.invoices

import g.d.a.a.b

/**
 * The controller calls loadInvoices on view creation and unsubscribe on view teardown.
 */
interface InvoicesPresenter : b<InvoicesView> {
    fun loadInvoices()

    fun unsubscribe()
}
