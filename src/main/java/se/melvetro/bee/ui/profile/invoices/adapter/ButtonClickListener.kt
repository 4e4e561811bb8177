/*
 * Forwards a tap on an invoice's button, with that button and invoice, to an optional
 * InvoiceClickListener; if the listener is null, the tap does nothing.
 */
package se.melvetro.bee.ui.profile.invoices.adapter

import android.view.View
import android.widget.Button

import se.melvetro.bee.storage.database.invoice.InvoiceEntity

class ButtonClickListener(
    private val button: Button,
    private val listener: InvoiceClickListener?,
    private val invoice: InvoiceEntity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener?.onInvoiceClick(button, invoice)
    }
}
