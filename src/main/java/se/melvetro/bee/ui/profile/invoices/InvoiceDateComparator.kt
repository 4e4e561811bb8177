/*
 * Orders invoices newest first by reversing the creation-date comparison; null dates sort last.
 */
package se.melvetro.bee.ui.profile.invoices

import se.melvetro.bee.storage.database.invoice.InvoiceEntity

class InvoiceDateComparator<T : InvoiceEntity?> : Comparator<T> {
    override fun compare(invoiceOne: T, invoiceTwo: T): Int = compareValues(invoiceTwo?.createdAt, invoiceOne?.createdAt)
}
