/*
 * Finds the FilterItem check boxes anywhere below this layout, however deeply nested, and checks
 * or clears them all at once.
 */
package se.melvetro.bee.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * A group of filter choices: the FilterItems anywhere inside it.
 */
class FilterContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Rebuilt by a fresh depth-first walk on every read, so items added or removed later are
     * found.
     */
    val filterItems: List<FilterItem>
        get() = mutableListOf<FilterItem>().also { collect(this, it) }

    fun setAllChecked(checked: Boolean) {
        filterItems.forEach { it.isChecked = checked }
    }

    private fun collect(view: View, items: MutableList<FilterItem>) {
        // A FilterItem's own children are not searched.
        if (view is FilterItem) {
            items.add(view)
        } else if (view is ViewGroup) {
            for (index in 0 until view.childCount) collect(view.getChildAt(index), items)
        }
    }
}
