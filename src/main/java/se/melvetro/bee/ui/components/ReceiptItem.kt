/*
 * Pairs a charge data record with display flags and binds it into a receipt list row. bind works
 * out the start and stop times, the elapsed hours, a duration text and the VAT amount. It then
 * fills the fields that are always shown and, for detailed items only, the header titles and
 * arrow. isExpanded is read on every bind, so a change to it shows only after the row is bound
 * again. The duration text comes from the injected formatter when there is one, and from
 * formatDuration otherwise.
 */
package se.melvetro.bee.ui.components

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import se.melvetro.bee.R
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery.ChargeDataRecord
import se.melvetro.bee.ViewIds
import se.melvetro.bee.custom.RecyclerAdapter
import se.melvetro.bee.util.DurationFormatter

class ReceiptItem (val chargeData: ChargeDataRecord,
                   val isDetailed: Boolean){

    /**
     * Mutable display state; bind shows the expandable layout only while this is true.
     */
    var isExpanded: Boolean = false

    /**
     * The DurationFormatter is optional; when it is null, bind falls back to formatDuration for
     * the total time text.
     */
    class ReceiptViewHolder(private val chargeTimeFormatter: DurationFormatter?, itemView: View) : RecyclerView.ViewHolder(itemView), RecyclerAdapter.ItemBinder<ReceiptItem> {

        private var formatter: DateTimeFormatter = DateTimeFormat.forPattern("d MMMM yyyy, HH:mm")

        /**
         * hours comes from bind as the total elapsed whole hours.
         */
        private fun formatChargeTime(hours: Long, startTime: org.joda.time.DateTime, stopTime: org.joda.time.DateTime): String {
            // Only more than 24 whole hours shows a start-to-stop range, so 25 gives the range and
            // exactly 24 gives the stop time alone.
            return if (hours > 24) {
                "${formatter.print(startTime)} - ${formatter.print(stopTime)}"
            }
            else {
                formatter.print(stopTime)
            }
        }

        override fun bind(data: ReceiptItem) {
            val startTime = org.joda.time.DateTime(data.chargeData.timeStartUTC())
            val stopTime = org.joda.time.DateTime(data.chargeData.timeStopUTC())
            // Elapsed whole hours, e.g. 26 h 30 min gives 26.
            val hours: Long = (stopTime.millis - startTime.millis) / (1000 * 60 * 60)

            // The elvis operator only catches a null formatter, so a formatter that is present
            // always decides the text.
            val durationStamp = chargeTimeFormatter?.formatBetween(startTime, stopTime)
                    ?: formatDuration(data)

            val descriptionStamp = formatChargeTime(hours, startTime, stopTime)

            // VAT is the difference between the two costs, and it is 0.0 when either one is null;
            // 125.0 including VAT and 100.0 excluding it gives 25.0.
            val vatAmount = if (data.chargeData.calculatedCostIncludingVat() != null && data.chargeData.calculatedCost() != null)
                (data.chargeData.calculatedCostIncludingVat()!!) - (data.chargeData.calculatedCost()!!)
            else
                0.0

            itemView.findViewById<RelativeLayout>(ViewIds.listItemReceiptExpandableLayout).run {
                // Collapsed rows hide the whole expandable section.
                visibility = if (data.isExpanded) View.VISIBLE else View.GONE

                // Only detailed items touch the header titles and arrow; for other items those
                // views keep what the layout or an earlier bind left.
                if (data.isDetailed) {
                    // The header titles show only while the row is collapsed, the opposite of the
                    // expandable section above.
                    itemView.findViewById<TextView>(ViewIds.listItemReceiptAddressTitle).visibility = if (data.isExpanded) View.GONE else View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.listItemReceiptTimeTitle).visibility = if (data.isExpanded) View.GONE else View.VISIBLE

                    itemView.findViewById<TextView>(ViewIds.listItemReceiptAddressTitle).text = data.chargeData.address()
                    itemView.findViewById<TextView>(ViewIds.listItemReceiptTimeTitle).text = descriptionStamp
                    itemView.findViewById<ImageView>(ViewIds.listItemReceiptImage).setImageResource(
                            if (data.isExpanded) R.drawable.ic_keyboard_arrow_up else R.drawable.ic_keyboard_arrow_down
                    )

                    // Tints the arrow drawable that was just set, so the up and down icons both
                    // get the primary color.
                    val arrow = itemView.findViewById<ImageView>(ViewIds.listItemReceiptImage).drawable
                    DrawableCompat.setTint(DrawableCompat.wrap(arrow), ContextCompat.getColor(itemView.context, R.color.colorPrimary))
                }
            }

            itemView.findViewById<TextView>(ViewIds.listItemReceiptAddress).text = data.chargeData.address()
            itemView.findViewById<TextView>(ViewIds.listItemReceiptTime).text = descriptionStamp
            // Cost and energy are passed as format arguments to string resources, so their number
            // formatting lives in those resources.
            itemView.findViewById<TextView>(ViewIds.listItemReceiptCost).text = itemView.context.getString(R.string.charge_price, data.chargeData.selectedPriceIncludingVat())
            itemView.findViewById<TextView>(ViewIds.listItemReceiptPower).text = itemView.context.getString(R.string.charge_energy, data.chargeData.calculatedEnergy())
            itemView.findViewById<TextView>(ViewIds.listItemReceiptTotalTime).text = durationStamp
            itemView.findViewById<TextView>(ViewIds.listItemReceiptTotal).text = itemView.context.getString(R.string.receipt_cost_total, data.chargeData.calculatedCostIncludingVat())
            itemView.findViewById<TextView>(ViewIds.listItemReceiptTotalVat).text = itemView.context.getString(R.string.receipt_card_vat, vatAmount)
        }

        /**
         * The branch follows the largest nonzero unit. 600000 ms gives "10 min" and 45000 ms gives
         * "45 sec". The hour test and the printed hours both use the total.
         */
        fun formatDuration(data: ReceiptItem): String {
            val startTime = org.joda.time.DateTime(data.chargeData.timeStartUTC())
            val stopTime = org.joda.time.DateTime(data.chargeData.timeStopUTC())
            // This is negative when the stop time comes before the start time, and the divisions
            // below then truncate toward zero.
            val duration = stopTime.millis - startTime.millis

            // hours is the total count of whole hours and minutes is what is left within the hour,
            // so 3,900,000 ms gives hours 1 and minutes 5.
            val hours = duration / (1000 * 60 * 60)
            val minutes = duration / (1000 * 60) % 60

            return when {
                hours.toInt() != 0 -> String.format("%d h, %d min",
                        TimeUnit.MILLISECONDS.toHours(duration),
                        TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toHours(duration)),
                        TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
                minutes.toInt() != 0 -> String.format("%d min",
                        TimeUnit.MILLISECONDS.toMinutes(duration),
                        TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
                else -> String.format("%d sec",
                        TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
            }
        }
    }
}
