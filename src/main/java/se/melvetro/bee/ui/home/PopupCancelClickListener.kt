package se.melvetro.bee.ui.home

import android.view.View
import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

/**
 * On click, closes the PopupWindow held in the shared Ref. A null element is ignored.
 */
class PopupCancelClickListener(private val popupWindow: Ref.ObjectRef<PopupWindow?>) : View.OnClickListener {
    override fun onClick(view: View) {
        popupWindow.element?.dismiss()
    }

}
