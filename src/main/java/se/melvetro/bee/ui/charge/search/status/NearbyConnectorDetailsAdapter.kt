/*
 * Shows a list of NearbyConnectorDetails in a RecyclerView, with the same layout for every row.
 * setItems diffs the incoming list against the current items, replaces the contents and then
 * dispatches only the computed changes to the RecyclerView. Each view holder finds its child views
 * once and, on bind, fills text from the model. It then picks colours, capacity visibility and
 * caret visibility from the connector status. AVAILABLE and CHARGING rows are drawn as active,
 * while every other status is greyed; BLOCKED and UNAVAILABLE also turn the status text pink.
 */
package se.melvetro.bee.ui.charge.search.status

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.custom.RecyclerAdapter
import se.melvetro.bee.model.Country
import se.melvetro.bee.ui.components.ConnectorStatus
import se.melvetro.bee.util.NumberFormatter
import se.melvetro.bee.util.OperatorMapper
import se.melvetro.bee.util.setAdaptiveText

class NearbyConnectorDetailsAdapter : RecyclerAdapter<NearbyConnectorDetails>() {
    class NearbyConnectorDetailsViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView),
        RecyclerAdapter.ItemBinder<NearbyConnectorDetails> {
        /**
         * Child views are found once in the constructor and reused for every bind, because the
         * holder is recycled across positions.
         */
        private val operatorView = itemView.findViewById<TextView>(ViewIds.nearbyConnectorDetailsOperator)
        private val countryView = itemView.findViewById<TextView>(ViewIds.nearbyConnectorDetailsCountry)

        private val nameView = itemView.findViewById<TextView>(ViewIds.nearbyConnectorDetailsName)
        private val idView = itemView.findViewById<TextView>(ViewIds.nearbyConnectorDetailsId)
        private val iconView = itemView.findViewById<ImageView>(ViewIds.nearbyConnectorDetailsIcon)
        private val statusView = itemView.findViewById<TextView>(ViewIds.nearbyConnectorDetailsAvailableStatus)
        private val typeView = itemView.findViewById<TextView>(ViewIds.nearbyConnectorDetailsType)
        private val capacityView = itemView.findViewById<TextView>(ViewIds.nearbyConnectorDetailsCapacity)
        private val capacityUnitView = itemView.findViewById<TextView>(ViewIds.nearbyConnectorDetailsCapacityUnit)
        private val caretView = itemView.findViewById<ImageView>(ViewIds.nearbyConnectorDetailsCaret)

        override fun bind(data: NearbyConnectorDetails) {
            // The label falls back in order: mapped brand name, then the raw operatorName, then
            // empty text. For example, when the mapper returns null and operatorName is null, the
            // label is blank.
            operatorView.text = OperatorMapper.getOperatorName(data.operator) ?: data.operatorName
                ?: ""

            // Only Sweden and Norway set a name here; for any other country the text is cleared.
            when (data.countryCode) {
                Country.SE -> countryView.text = "Sverige"
                Country.NO -> countryView.text = "Norge"
                else -> {
                    countryView.text = ""
                }
            }

            // A null name becomes empty text, so a recycled row never keeps the previous item's
            // name.
            nameView.text = data.location.name ?: ""
            idView.text = data.id
            iconView.setImageResource(data.icon)

            // status.localizedName and typeDisplayName are string resource ids, resolved against
            // the row's context before they reach setAdaptiveText.
            statusView.setAdaptiveText(itemView.context.getString(data.status.localizedName), 2)
            typeView.setAdaptiveText(itemView.context.getString(data.typeDisplayName), 2)

            // The number is formatted even when the views are hidden below.
            capacityView.text = NumberFormatter.formatNumber(data.effect)
            capacityUnitView.text = data.effectUnit

            // No capacity to show
            when (data.effect) {
                // Only an exact 0.0 matches; any other effect shows the capacity views.
                0.0 -> {
                    capacityView.visibility = View.GONE
                    capacityUnitView.visibility = View.GONE
                }
                else -> {
                    // VISIBLE is set back explicitly because a recycled holder may still be GONE
                    // from an earlier zero-effect row.
                    capacityView.visibility = View.VISIBLE
                    capacityUnitView.visibility = View.VISIBLE
                }
            }

            // Status text is primary for active statuses, pink for BLOCKED and UNAVAILABLE, and
            // gray for anything else.
            val statusColor = when (data.status) {
                ConnectorStatus.AVAILABLE -> R.color.colorPrimary
                ConnectorStatus.CHARGING -> R.color.colorPrimary
                ConnectorStatus.BLOCKED -> R.color.faultStatusPink
                ConnectorStatus.UNAVAILABLE -> R.color.faultStatusPink
                else -> R.color.gray
            }

            // Same split without the pink case, so a BLOCKED row shows a gray id beside a pink
            // status.
            val idColor = when (data.status) {
                ConnectorStatus.AVAILABLE -> R.color.colorPrimary
                ConnectorStatus.CHARGING -> R.color.colorPrimary
                else -> R.color.gray
            }

            // This colour tints the icon and also colours the type, capacity and unit texts.
            val iconColor = when (data.status) {
                ConnectorStatus.AVAILABLE -> R.color.black
                ConnectorStatus.CHARGING -> R.color.black
                else -> R.color.gray
            }

            // The caret appears only on the same active statuses that get coloured, so greyed rows
            // have none.
            val shouldShowCaret = when (data.status) {
                ConnectorStatus.AVAILABLE -> true
                ConnectorStatus.CHARGING -> true
                else -> false
            }

            // The when blocks give colour resource ids. ContextCompat turns them into colour ints,
            // which setTextColor and ColorStateList need.
            val statusColorValue = ContextCompat.getColor(itemView.context, statusColor)
            val idColorValue = ContextCompat.getColor(itemView.context, idColor)
            val iconColorValue = ContextCompat.getColor(itemView.context, iconColor)

            idView.setTextColor(idColorValue)
            iconView.imageTintList = ColorStateList.valueOf(iconColorValue)
            statusView.setTextColor(statusColorValue)
            typeView.setTextColor(iconColorValue)
            capacityView.setTextColor(iconColorValue)
            capacityUnitView.setTextColor(iconColorValue)
            caretView.visibility = if (shouldShowCaret) View.VISIBLE else View.GONE
        }
    }

    /**
     * calculateDiff runs synchronously here, before this.items is cleared and refilled, so the
     * callback compares against the rows currently shown.
     */
    fun setItems(items: List<NearbyConnectorDetails>) {
        val callback = NearbyConnectorDetailsDiffCallback(
            oldItems = this.items,
            newItems = items
        )

        val result = DiffUtil.calculateDiff(callback)

        this.items.clear()
        this.items.addAll(items)

        // Updates are dispatched after the list is replaced, so rebinds triggered by the
        // notifications read the new items.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Every position returns the same layout id, whatever the item.
     */
    override fun getItemType(position: Int, obj: NearbyConnectorDetails) =
        R.layout.list_item_nearby_connector_details

    override fun createViewHolder(view: View, viewType: Int) =
        NearbyConnectorDetailsViewHolder(view)

    class NearbyConnectorDetailsDiffCallback(
        private val oldItems: List<NearbyConnectorDetails>,
        private val newItems: List<NearbyConnectorDetails>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        // Identity is full data-class equality, so any changed field makes a row a different item.
        // For example, a status change from AVAILABLE to CHARGING shows up as a removal plus an
        // insertion, not an in-place update.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        // DiffUtil asks this only for pairs that areItemsTheSame already matched, so with the same
        // equality check it always returns true.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
