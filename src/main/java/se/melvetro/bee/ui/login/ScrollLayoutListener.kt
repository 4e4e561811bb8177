package se.melvetro.bee.ui.login

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.controller_login.*
import se.melvetro.bee.util.isScrollable

/**
 * Removes the top margin of the login title when the login content is scrollable.
 *
 * The listener removes itself after the scroll layout has been measured once.
 */
class ScrollLayoutListener(
    private val scrollLayout: View,
    private val controller: LoginViewController
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // A zero size means the view is not measured yet, so the listener stays for a later layout
        // pass.
        if (scrollLayout.measuredWidth > 0 && scrollLayout.measuredHeight > 0) {
            // Remove this class from the listeners to prevent from being fired again.
            scrollLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // The listener is already removed, so the margin is only ever cleared and never
            // restored for this view.
            if (controller.loginScrollLayout.isScrollable()) {
                // If the scrollview is scrollable then set the top margin of the login title to 0dp
                val layoutParams = controller.loginTitle.layoutParams as ConstraintLayout.LayoutParams
                // Only the top margin changes to 0. The left, right and bottom margins are kept.
                layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin)
                controller.loginTitle.layoutParams = layoutParams
            }
        }
    }
}
