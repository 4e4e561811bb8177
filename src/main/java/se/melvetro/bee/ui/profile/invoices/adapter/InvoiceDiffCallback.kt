/*
 * Tells DiffUtil how two invoice lists relate: entries with the same id are one item, and that
 * item is redrawn only when the two entities differ under InvoiceEntity's equals.
 */
package se.melvetro.bee.ui.profile.invoices.adapter

import androidx.recyclerview.widget.DiffUtil

import se.melvetro.bee.storage.database.invoice.InvoiceEntity

class InvoiceDiffCallback(
    private val oldList: List<InvoiceEntity>,
    private val newList: List<InvoiceEntity>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldHistory = oldList[oldItemPosition]
        val newHistory = newList[newItemPosition]

        // Matching by id lets DiffUtil report an edited invoice as a change instead of a removal
        // plus an insertion.
        return oldHistory.id == newHistory.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
