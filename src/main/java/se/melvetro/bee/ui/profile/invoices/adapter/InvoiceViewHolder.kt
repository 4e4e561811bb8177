/*
 * Draws one invoice row: its creation month and year, a paid or overdue title and button label, an
 * unpaid marker and the amount. It then points the button at the adapter's listener. Each field is
 * set on every bind, so a recycled row keeps nothing from its previous invoice.
 */
package se.melvetro.bee.ui.profile.invoices.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.storage.database.invoice.InvoiceEntity
import se.melvetro.bee.util.DurationFormatter

class InvoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById<AppCompatTextView>(ViewIds.invoiceTitle)
    private val dateView: TextView = view.findViewById<AppCompatTextView>(ViewIds.invoiceDate)
    private val unpaidIcon: ImageView = view.findViewById<AppCompatImageView>(ViewIds.invoiceUnpaidIcon)
    private val amountView: TextView = view.findViewById<AppCompatTextView>(ViewIds.invoiceAmount)
    private val payButton: Button = view.findViewById<MaterialButton>(ViewIds.invoicesButton)

    fun bind(invoiceEntity: InvoiceEntity, clickListener: InvoiceClickListener?) {
        dateView.text = DurationFormatter.formatMonthYear(invoiceEntity.createdAt)
        titleView.setText(
            if (invoiceEntity.paid)
                R.string.invoice_status_paid
            else
                R.string.invoice_status_overdue
        )
        // INVISIBLE keeps the icon's space, so paid and unpaid rows keep the same layout.
        unpaidIcon.visibility = if (invoiceEntity.paid) View.INVISIBLE else View.VISIBLE
        // The amount is shown in its plain string form, so an amount of 250 displays as "250 SEK".
        amountView.text = "${invoiceEntity.amount} SEK"
        payButton.setText(
            if (invoiceEntity.paid)
                R.string.invoices_button_paid
            else
                R.string.invoices_button_overdue
        )

        // A new listener is set on every bind; otherwise a recycled button would report the
        // invoice it showed before.
        payButton.setOnClickListener(
            ButtonClickListener(
                payButton,
                clickListener,
                invoiceEntity
            )
        )
    }
}
