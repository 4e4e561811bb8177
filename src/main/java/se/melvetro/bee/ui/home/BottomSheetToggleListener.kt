/*
 * Each click toggles the controller's bottom sheet between hidden and collapsed.
 */
package se.melvetro.bee.ui.home

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetToggleListener(activity: Activity, private val controller: HomeViewController,
                                contentView: ConstraintLayout) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shows a hidden sheet collapsed, hides it otherwise
        controller.sheetBehavior.apply {
            // Any state other than hidden, such as expanded, becomes hidden. So two taps on an
            // expanded sheet leave it collapsed, not expanded.
            state = when(state) {
                BottomSheetBehavior.STATE_HIDDEN -> BottomSheetBehavior.STATE_COLLAPSED
                else -> BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
