/*
 * Base RecyclerView adapter over a mutable list of items, leaving subclasses to choose a view type
 * per item and to build holders. Because onCreateViewHolder inflates the view type directly,
 * getItemType must return a layout resource id. Holders that implement ItemBinder are bound
 * automatically, and any row click is forwarded to the optional listener.
 */
package se.melvetro.bee.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

abstract class RecyclerAdapter<T>(items: ArrayList<T>? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<T>
    var listener: ItemClickListener<T>? = null

    /**
     * The returned value is used as the layout resource inflated for this item.
     */
    protected abstract fun getItemType(position: Int, item: T): Int

    abstract fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder

    init {
        // A passed list is used as is, so outside changes to it show up in the adapter. Null gives
        // an empty list.
        this.items = items ?: ArrayList()
    }

    override fun getItemCount(): Int { return items.size }

    override fun getItemViewType(position: Int): Int { return getItemType(position, items[position]) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemBinder<*>) { (holder as ItemBinder<T>).bind(items[position]) }
        // Position and item are read when the click happens, using the position captured when the
        // row was bound.
        holder.itemView.setOnClickListener { listener?.onItemClick(items[position], position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return createViewHolder(view, viewType)
    }

    interface ItemClickListener<T> { fun onItemClick(item: T, position: Int) }

    interface ItemBinder<T> { fun bind(item: T) }
}
