/*
 * Click listener for the close button of popups built by createDialogPopup; any click dismisses
 * the PopupWindow it was given.
 */
package se.melvetro.bee.util

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Dismisses the popup window on click.
 */
internal class DismissClickListener(
    listener: View.OnClickListener?,
    @DrawableRes icon: Int?,
    context: Context,
    @StringRes title: Int,
    @StringRes description: Int,
    val window: PopupWindow,
    @DrawableRes iconBackground: Int?,
    @ColorRes iconTint: Int?
) : View.OnClickListener {

    /**
     * The clicked view v is ignored; only window decides what is closed.
     */
    override fun onClick(v: View?) {
        window.dismiss()
    }

}
