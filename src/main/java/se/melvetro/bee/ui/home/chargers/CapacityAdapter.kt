/*
 * Shows Capacity rows in a RecyclerView and updates them with DiffUtil. setItems diffs the current
 * items against the new list, replaces the list contents, then dispatches the computed changes so
 * only affected rows are rebound. CapacityViewHolder shows available over maximum in a color
 * picked by availability, plus the effect with its unit, and CapacityDiffCallback decides which
 * rows match.
 */
package se.melvetro.bee.ui.home.chargers

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.custom.RecyclerAdapter
import se.melvetro.bee.util.NumberFormatter

class CapacityAdapter : RecyclerAdapter<Capacity>() {

  override fun getItemType(viewType: Int, obj: Capacity): Int {
    return R.layout.list_item_available_connector
  }

  override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
    return CapacityViewHolder(view)
  }

  fun setItems(newItems: List<Capacity>) {
    // The callback holds the live items list, so the diff must be calculated before items is
    // cleared; clearing first would diff against an empty list.
    val diffCallback = CapacityDiffCallback(items, newItems)
    val diffResult = DiffUtil.calculateDiff(diffCallback)
    items.clear()
    items.addAll(newItems)
    diffResult.dispatchUpdatesTo(this)
  }

  class CapacityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
                                               RecyclerAdapter.ItemBinder<Capacity> {

    private val availableConnectors = itemView.findViewById<TextView>(ViewIds.availableConnectors)
    private val connectorCapacity = itemView.findViewById<TextView>(ViewIds.connectorCapacity)

    override fun bind(data: Capacity) {
      // Zero or fewer available connectors turn the count pink, e.g. available 0 of maximum 4
      // shows in faultStatusPink.
      val textColor = when {
        data.available > 0 -> R.color.colorPrimary
        else -> R.color.faultStatusPink
      }
      // Every space is stripped from the formatted text, whatever the string resource places
      // between the two numbers.
      val availableConnectorsText = availableConnectors.context.getString(
        R.string.capacity_available, data.available, data.maximum
      ).replace(" ", "")

      availableConnectors.text = availableConnectorsText
      availableConnectors.setTextColor(ContextCompat.getColor(itemView.context, textColor))
      connectorCapacity.text = connectorCapacity.context.getString(
          R.string.connector_capacity2,
          NumberFormatter.formatNumber(data.effect),
          data.effectUnit
      )
    }
  }

  class CapacityDiffCallback(
    private val oldItems: List<Capacity>,
    private val newItems: List<Capacity>
  ) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size

    /**
     * Whole-object equality: any changed field makes a row count as removed and inserted rather
     * than changed.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int) =
        oldItems[oldPos] == newItems[newPos]

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
      return oldItems[oldPos] == newItems[newPos]
    }
  }
}
