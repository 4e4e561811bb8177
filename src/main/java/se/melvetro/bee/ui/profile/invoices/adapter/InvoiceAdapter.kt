/*
 * Supplies invoice rows to a RecyclerView. setInvoices diffs the incoming list against the
 * adapter's own copy, swaps the contents and then dispatches only the changed rows. Each row gets
 * whichever click listener is set when it is bound, so a listener set later reaches only rows
 * bound after that.
 */
package se.melvetro.bee.ui.profile.invoices.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import se.melvetro.bee.R
import se.melvetro.bee.storage.database.invoice.InvoiceEntity

class InvoiceAdapter : RecyclerView.Adapter<InvoiceViewHolder>() {
    private val invoices = ArrayList<InvoiceEntity>()
    private var clickListener: InvoiceClickListener? = null

    override fun getItemCount(): Int {
        return invoices.size
    }

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.bind(invoices[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_invoice, parent, false)

        return InvoiceViewHolder(view)
    }

    fun setClickListener(listener: InvoiceClickListener?) {
        this.clickListener = listener
    }

    fun setInvoices(invoices: List<InvoiceEntity>) {
        // This must run before the clear below: InvoiceDiffCallback reads this.invoices as the old
        // list, and clearing it first would make every row look newly inserted.
        val diffResult = DiffUtil.calculateDiff(
            InvoiceDiffCallback(
                this.invoices,
                invoices
            )
        )

        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // don't affect what is shown.
        this.invoices.clear()
        this.invoices.addAll(invoices)

        // Updates are dispatched after the swap, so onBindViewHolder reads the new entities.
        diffResult.dispatchUpdatesTo(this)
    }
}
