/*
 * Relays a click to the wrapped listener, passing the stored view it instead of the view that was
 * actually clicked.
 */
package se.melvetro.bee.util

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Forwards a click to the listener with the popup view.
 */
internal class ForwardClickListener(
    val it: View,
    private val listener: View.OnClickListener,
    @DrawableRes icon: Int?,
    context: Context,
    @StringRes title: Int,
    @StringRes description: Int,
    window: PopupWindow,
    @DrawableRes iconBackground: Int?,
    @ColorRes iconTint: Int?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Callers always receive it, never v, so in createDialogPopup they get the inflated popup
        // view no matter which part was tapped.
        listener.onClick(it)
    }

}
