/*
 * Shows a list of chargers, each with a price subtitle and a nested vertical list of its
 * connectors. setItems sorts the new chargers with PriceComparator, diffs them against the current
 * items, replaces the contents and dispatches the changes. Each ChargerDetailsViewHolder owns one
 * ConnectorDetailsAdapter set up in init. Each bind rebuilds the gray divider, tints, subtitle and
 * icon visibility, then submits the charger's connectors to that adapter. The optional click
 * listener passed to the constructor is handed to every nested connector adapter.
 */
package se.melvetro.bee.ui.home.chargers

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.custom.RecyclerAdapter
import se.melvetro.bee.ui.components.DividerDecoration

/**
 * listener2 may be null; createViewHolder passes it to each view holder it creates.
 */
class ChargerDetailsAdapter(
    private val listener2: RecyclerAdapter.ItemClickListener<ConnectorDetails>?
) : RecyclerAdapter<ChargerDetails>() {

  override fun getItemType(viewType: Int, obj: ChargerDetails): Int {
    return R.layout.list_item_charger_details
  }

  override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
    return ChargerDetailsViewHolder(view, listener2)
  }

  fun setItems(newItems: List<ChargerDetails>) {
    val sortedItems = newItems.sortedWith(PriceComparator())
    // The diff uses the sorted list, the same order that is stored, so diff positions match the
    // displayed rows; it also runs before items is cleared.
    val diffCallback = ChargerDetailsDiffCallback(items, sortedItems)
    val diffResult = DiffUtil.calculateDiff(diffCallback)
    items.clear()
    items.addAll(sortedItems)
    diffResult.dispatchUpdatesTo(this)
  }

  class ChargerDetailsViewHolder(
    itemView: View, private val listener: RecyclerAdapter.ItemClickListener<ConnectorDetails>?
  ) :
      RecyclerView.ViewHolder(itemView), RecyclerAdapter.ItemBinder<ChargerDetails> {

    /**
     * One nested adapter per view holder, reused across binds; a recycled holder only gets new
     * connectors submitted.
     */
    private val connectorsAdapter = ConnectorDetailsAdapter()
    private val subTitle: TextView = itemView.findViewById(ViewIds.subTitle)
    private val chargePointList: RecyclerView = itemView.findViewById(ViewIds.chargePointList)
    private val chargerDetailsCableView: View = itemView.findViewById(ViewIds.chargerDetailsCableView)

    /**
     * Remembers the divider added on the last bind so the next bind can remove it.
     */
    private var decoration: RecyclerView.ItemDecoration? = null

    init {
      connectorsAdapter.listener = listener
      chargePointList.layoutManager =
          LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
      chargePointList.adapter = connectorsAdapter
    }

    override fun bind(data: ChargerDetails) {
      val grayColor = ContextCompat.getColor(itemView.context, R.color.gray)

      // Without this removal a recycled holder would gain one more divider on each bind.
      decoration?.let { chargePointList.removeItemDecoration(it) }
      val decoration = DividerDecoration(itemView.context, RecyclerView.VERTICAL).also { this.decoration = it }
      decoration.setDrawable(
          GradientDrawable(
              GradientDrawable.Orientation.BOTTOM_TOP, IntArray(2) { grayColor }
          ).apply {
            // Both gradient colors are the same gray, so the divider is a flat line sized 1 by 2
            // pixels.
            setSize(1, 2)
          })

      chargePointList.addItemDecoration(decoration)
      chargePointList.backgroundTintList = ColorStateList.valueOf(grayColor)
      chargerDetailsCableView.backgroundTintList = ColorStateList.valueOf(grayColor)
      subTitle.text = itemView.context.getString(R.string.charger_details_cost, data.price)

      val grayIcon = itemView.findViewById<ImageView>(ViewIds.chargerDetailsChargePointsIcon)
      // The charge-point icon is hidden when the charger has no connectors.
      grayIcon.isGone = data.connectorDetails.isEmpty()

      connectorsAdapter.submitItems(data.connectorDetails)
    }
  }

  class ChargerDetailsDiffCallback(
    private val oldItems: List<ChargerDetails>,
    private val newItems: List<ChargerDetails>
  ) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int) =
      oldItems[oldPos] == newItems[newPos]

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
      return oldItems[oldPos] == newItems[newPos]
    }
  }

  // Orders by the first connector's effect, highest first.
  private class PriceComparator : Comparator<ChargerDetails> {
    /**
     * A charger with no connectors sorts as effect 0.0; sortedWith is stable, so ties keep their
     * incoming order.
     */
    override fun compare(o1: ChargerDetails, o2: ChargerDetails) =
      compareValues(o2.connectorDetails.firstOrNull()?.effect ?: 0.0, o1.connectorDetails.firstOrNull()?.effect ?: 0.0)
  }
}
