/*
 * Shows a list of image resource ids as icons, one image per row, all in the same layout. setItems
 * diffs the current ids against the new list before replacing them, then dispatches the changes.
 * IconViewHolder sets each id on its ImageView, and IconDiffCallback compares ids by value.
 */
package se.melvetro.bee.ui.home.chargers

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.custom.RecyclerAdapter

class IconAdapter : RecyclerAdapter<Int>() {

  override fun getItemType(viewType: Int, obj: Int): Int {
    return getLayoutIdFor(viewType, obj)
  }

  override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
    return IconViewHolder(view)
  }

  /**
   * The diff has to be computed while items still holds the old ids, because the callback reads
   * that same list.
   */
  fun setItems(newItems: List<Int>) {
    val diffCallback = IconDiffCallback(items, newItems)
    val diffResult = DiffUtil.calculateDiff(diffCallback)
    items.clear()
    items.addAll(newItems)
    diffResult.dispatchUpdatesTo(this)
  }

  protected fun getLayoutIdFor(viewType: Int, obj: Int) =
    R.layout.list_item_connector_icon

  class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
                                         RecyclerAdapter.ItemBinder<Int> {

    private val icon = itemView.findViewById<ImageView>(ViewIds.connectorIcon)

    override fun bind(data: Int) {
      setIcon(data)
    }

    fun setIcon(iconResId: Int) {
      icon.setImageResource(iconResId)
    }
  }

  class IconDiffCallback(
    private val oldIcons: List<Int>,
    private val newIcons: List<Int>
  ) : DiffUtil.Callback() {

    override fun getOldListSize() = oldIcons.size
    override fun getNewListSize() = newIcons.size

    /**
     * Ids compare by value, so a repeated icon id at another position counts as the same item.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int) =
      oldIcons[oldPos] == newIcons[newPos]

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
      return oldIcons[oldPos] == newIcons[newPos]
    }
  }
}
