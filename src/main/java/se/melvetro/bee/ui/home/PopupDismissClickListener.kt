package se.melvetro.bee.ui.home

import android.view.View
import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

/**
 * On click, closes the popup currently stored in the shared Ref. It does nothing when no popup is
 * stored.
 */
class PopupDismissClickListener(private val popupWindow: Ref.ObjectRef<PopupWindow?>) : View.OnClickListener {
    override fun onClick(view: View) {
        popupWindow.element?.dismiss()
    }

}
