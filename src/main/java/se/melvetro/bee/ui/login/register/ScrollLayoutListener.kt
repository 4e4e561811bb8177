/*
 * One-shot layout listener. Once registerScrollLayout has been measured with a non-zero size, it
 * removes itself. If the content then scrolls, it zeroes registerTitle's top margin and keeps the
 * other three margins.
 */
package se.melvetro.bee.ui.login.register

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.controller_register.view.*
import se.melvetro.bee.util.isScrollable

class ScrollLayoutListener(private val view: View): ViewTreeObserver.OnGlobalLayoutListener {

	override fun onGlobalLayout() {
		view.let {view ->
			if (view.measuredWidth > 0 && view.measuredHeight > 0) {
				// Waiting for a non-zero size avoids judging scrollability before measurement.
				// Removing the listener stops it from running on every later layout pass.
				view.viewTreeObserver.removeOnGlobalLayoutListener(this)
				// Drop the title's top margin when the content does not fit on screen
				if (view.registerScrollLayout.isScrollable()) {
					val params = (view.registerTitle.layoutParams as ConstraintLayout.LayoutParams)
					// Only the top margin changes, and reassigning layoutParams makes the view lay
					// out again with it.
					params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
					view.registerTitle.layoutParams = params
				}
			}
		}
	}
}
