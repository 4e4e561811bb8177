/*
 * Converts drawables to bitmaps and switches an app bar's collapsing-toolbar scrolling on or off.
 */
package se.melvetro.bee.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

object ViewUtils {
    fun drawableToBitmap(
        drawable: Drawable,
        width: Int = drawable.intrinsicWidth,
        height: Int = drawable.intrinsicHeight
    ): Bitmap {
        // Returns the drawable's own bitmap unchanged, so width and height are ignored in this
        // case.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Drawables with no intrinsic size report -1, so callers must pass positive sizes or
        // createBitmap throws.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun configureCollapsingScroll(collapsingToolbarLayout: CollapsingToolbarLayout, appBarLayout: AppBarLayout, scrollEnabled: Boolean) {
        (collapsingToolbarLayout.layoutParams as? AppBarLayout.LayoutParams)?.let {
            it.scrollFlags = if (scrollEnabled) 9 else 0
            collapsingToolbarLayout.layoutParams = it
        }
        (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            // A null behavior detaches the app bar from the coordinator's scroll handling.
            // Reassigning layoutParams makes each view apply the change.
            it.behavior = (if (scrollEnabled) AppBarLayout.Behavior() else null)
            appBarLayout.layoutParams = it
        }
    }
}
