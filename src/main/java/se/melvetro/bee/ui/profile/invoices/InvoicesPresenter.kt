/*
 * Contract for loading invoices and for cancelling the running load subscription.
 */
package se.melvetro.bee.ui.profile.invoices

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface InvoicesPresenter : MvpPresenter<InvoicesView> {
    fun loadInvoices()

    fun unsubscribe()
}
