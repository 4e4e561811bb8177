/*
 * Shows charger connectors in a RecyclerView, one row per ConnectorDetails. The view holder looks
 * up its child views once, then on each bind fills in the text and picks colors and caret
 * visibility from the connector's OCPP status. submitItems diffs the adapter's current items
 * against a new list with ConnectorDiffCallback, replaces the contents of items, and then sends
 * the adapter only the resulting inserts, removals and moves.
 */
package se.melvetro.bee.ui.home.chargers

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds as VI
import se.melvetro.bee.custom.RecyclerAdapter
import se.melvetro.bee.ui.components.OCPPStatus
import se.melvetro.bee.util.NumberFormatter
import se.melvetro.bee.util.setAdaptiveText

class ConnectorDetailsAdapter : RecyclerAdapter<ConnectorDetails>() {

    class ConnectorDetailsViewHolder(
            itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<ConnectorDetails> {

        /**
         * Kept so that bind can reach a Context to resolve string and color resources.
         */
        private val rootView = itemView
        private val idView = itemView.findViewById<TextView>(VI.connectorDetailsId)
        private val iconView = itemView.findViewById<ImageView>(VI.connectorDetailsIcon)
        private val statusView = itemView.findViewById<TextView>(VI.connectorDetailsAvailableStatus)
        private val typeView = itemView.findViewById<TextView>(VI.connectorDetailsType)
        private val capacityView = itemView.findViewById<TextView>(VI.connectorDetailsCapacity)
        private val capacityUnitView = itemView.findViewById<TextView>(VI.connectorDetailsCapacityUnit)
        private val caretView = itemView.findViewById<ImageView>(VI.connectorDetailsCaret)

        override fun bind(data: ConnectorDetails) {
            idView.text = data.evseId
            iconView.setImageResource(data.icon)
            // Inside this block, localizedName is read from the OCPPStatus value, and its string
            // resource is loaded through the row's context.
            with(data.status) {
                statusView.setAdaptiveText(rootView.context.getString(localizedName))
            }
            typeView.setAdaptiveText(rootView.context.getString(data.typeDisplayName))
            capacityView.text = NumberFormatter.formatNumber(data.effect)
            capacityUnitView.text = data.effectUnit

            // These are declared without values and set in every branch of the when below, so the
            // compiler can check that each one is assigned before it is used.
            val statusColor: Int
            val primaryColor: Int
            val grayColor: Int
            val caretVisibility: Boolean
            // AVAILABLE and PREPARING look the same: primary-colored id and status, black details,
            // caret shown. FAULTED and UNAVAILABLE show a pink status with gray details. Any other
            // status is all gray. Only the first two statuses show the caret.
            when(data.status) {
                OCPPStatus.AVAILABLE -> {
                    statusColor = R.color.colorPrimary
                    primaryColor = R.color.colorPrimary
                    grayColor = R.color.black
                    caretVisibility = true
                }
                OCPPStatus.PREPARING -> {
                    statusColor = R.color.colorPrimary
                    primaryColor = R.color.colorPrimary
                    grayColor = R.color.black
                    caretVisibility = true
                }
                OCPPStatus.FAULTED -> {
                    statusColor = R.color.faultStatusPink
                    primaryColor = R.color.gray
                    grayColor = R.color.gray
                    caretVisibility = false
                }
                OCPPStatus.UNAVAILABLE -> {
                    statusColor = R.color.faultStatusPink
                    primaryColor = R.color.gray
                    grayColor = R.color.gray
                    caretVisibility = false
                }
                else -> {
                    statusColor = R.color.gray
                    primaryColor = R.color.gray
                    grayColor = R.color.gray
                    caretVisibility = false
                }
            }

            // The when chose color resource ids, and here they are turned into actual color ints
            // for this context.
            val statusColorRes = ContextCompat.getColor(rootView.context, statusColor)
            val primaryColorRes = ContextCompat.getColor(rootView.context, primaryColor)
            val grayColorRes = ContextCompat.getColor(rootView.context, grayColor)

            idView.setTextColor(primaryColorRes)
            // The icon follows the gray color, so it is black for AVAILABLE or PREPARING and gray
            // for every other status.
            iconView.imageTintList = ColorStateList.valueOf(grayColorRes)
            statusView.setTextColor(statusColorRes)
            typeView.setTextColor(grayColorRes)
            capacityView.setTextColor(grayColorRes)
            capacityUnitView.setTextColor(grayColorRes)
            caretView.visibility = if (caretVisibility) View.VISIBLE else View.GONE
        }
    }

    class ConnectorDiffCallback(
            private val oldItems: List<ConnectorDetails>,
            private val newItems: List<ConnectorDetails>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        /**
         * Both checks use equals. An edited connector therefore counts as a different item, and it
         * is sent as one removal plus one insertion, not as an in-place change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * Every item uses the same row layout, whatever the view type or item.
     */
    override fun getItemType(viewType: Int, item: ConnectorDetails) = R.layout.list_item_connector_details

    override fun createViewHolder(itemView: View, viewType: Int) = ConnectorDetailsViewHolder(itemView)

    fun submitItems(newItems: List<ConnectorDetails>) {
        // The diff must be worked out before items is cleared. The callback holds this same list
        // as oldItems, and clearing it first would make the old list look empty.
        val diffResult = DiffUtil.calculateDiff(ConnectorDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        // This is sent after items holds the new list, so rows rebound by these notifications read
        // the new data.
        diffResult.dispatchUpdatesTo(this)
    }
}
