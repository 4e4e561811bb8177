/*
 * A one-shot layout listener. It ignores passes where the view has no size yet, then unregisters
 * itself before checking whether the scroll layout can scroll, so the margin and visibility
 * changes happen at most once.
 */
package se.melvetro.bee.ui.charge.search

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.controller_charge_search.view.*
import se.melvetro.bee.util.isScrollable

// Once measured, drops the title's top margin and hides the image if the content has to scroll.
class ScrollLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (view.searchChargeScrollLayout.isScrollable) {
                val params = view.searchChargeTitle.layoutParams as ConstraintLayout.LayoutParams
                // Only the top margin changes; the left, right and bottom margins are carried
                // over.
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
                view.searchChargeTitle.layoutParams = params
                view.searchChargeImage.visibility = View.GONE
            }
        }
    }
}
