/*
 * Receives a tap on an invoice row's button, together with the invoice.
 */
package se.melvetro.bee.ui.profile.invoices.adapter

import android.view.View

import se.melvetro.bee.storage.database.invoice.InvoiceEntity

interface InvoiceClickListener {
    fun onInvoiceClick(itemView: View, invoice: InvoiceEntity)
}
