package se.melvetro.bee.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider after every item of a list: below it in a vertical list, to its right in a
 * horizontal one. Built from a context it uses the theme's list divider; setDrawable replaces the
 * divider. startPadding keeps the dividers of a vertical list clear of the start edge.
 */
class DividerDecoration(
    private var divider: Drawable?,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val startPadding: Int = 0
) : RecyclerView.ItemDecoration() {

    constructor(context: Context?, orientation: Int) : this(context?.let { listDivider(it) }, orientation)

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return outRect.setEmpty()
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                divider.setBounds(parent.paddingLeft + startPadding, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }

    private companion object {
        fun listDivider(context: Context): Drawable? {
            val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            val drawable = attributes.getDrawable(0)
            attributes.recycle()
            return drawable
        }
    }
}
