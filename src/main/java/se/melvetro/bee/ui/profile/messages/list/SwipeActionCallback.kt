/*
 * Lets the user swipe message rows to the left, drawing an optional colored background and icon
 * behind the row as it moves, and reports the swiped entity to a listener once the swipe
 * completes. Dragging is disabled because onMove returns false. The adapter maps the holder's
 * position back to its NotificationEntity at swipe time.
 */
package se.melvetro.bee.ui.profile.messages.list

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import se.melvetro.bee.storage.database.notification.NotificationEntity

class SwipeActionCallback(private val adapter : MessageAdapter, private val icon : Drawable?, private val background : ColorDrawable?, private val swipeListener : ((notification : NotificationEntity) -> Unit)?) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    private fun drawColorBackground(canvas : Canvas, colorDrawable: ColorDrawable, itemView: View, dX: Float) {
        // The background covers only the strip the row has uncovered: from the left edge for a
        // positive dX, from the right edge for a negative one, and nothing at rest.
        if (dX > 0) {
            colorDrawable.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
        } else if (dX < 0) {
            colorDrawable.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        } else {
            colorDrawable.setBounds(0, 0, 0, 0)
        }

        // These variables decide alpha of background color, strongest the swipe strongest the alpha
        val alphaDivider = 90
        val alphaDenominator = itemView.width
        val alphaNumerator = dX
        // Alpha grows linearly with swipe distance, reaching 90 of 255 at a full-width swipe; for
        // example dX of -270 on a 1080-pixel row gives |(-270/1080)*90| = 22.
        colorDrawable.alpha = Math.abs((alphaNumerator / alphaDenominator) * alphaDivider).toInt()
        colorDrawable.draw(canvas)
    }

    private fun drawIcon(canvas: Canvas, icon: Drawable, itemView: View, dX: Float) {
        // The icon is centered vertically, and the same gap between icon and row edge is reused
        // horizontally, placing the icon against the edge the row is leaving.
        val margins = (itemView.height - icon.intrinsicHeight) / 2
        val top = itemView.top + (itemView.height - icon.intrinsicHeight) / 2
        val bottom = top + icon.intrinsicHeight
        if(dX > 0){
            val left = itemView.left + margins + icon.intrinsicWidth
            val right = itemView.left + margins
            icon.setBounds(left, top, right, bottom)
        } else if (dX < 0) {
            val left = itemView.right - margins - icon.intrinsicWidth
            val right = itemView.right - margins
            icon.setBounds(left, top, right, bottom)
        }
        icon.draw(canvas)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // super applies the row's translation by dX.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (background != null) {
            drawColorBackground(canvas, background, viewHolder.itemView, dX)
        }
        icon?.let {
            drawIcon(canvas, icon, viewHolder.itemView, dX)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The entity is looked up by the holder's current adapter position, so it matches the
        // adapter's list at the moment the swipe ends.
        swipeListener?.invoke(adapter.getItem(viewHolder.adapterPosition))
    }

}
