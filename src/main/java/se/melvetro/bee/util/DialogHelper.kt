/*
 * Builds and shows the app's popups and alert dialogs. The popup factories inflate a layout into a
 * full-width, wrap-content, non-focusable PopupWindow with the shared popup animation, and wire up
 * its close button. createDialogPopup hands click handling to ForwardClickListener and
 * DismissClickListener. The AlertDialog factories share one theme and return dialogs that are not
 * yet shown, while showSimpleDialog and showWebViewDialog show their dialogs directly.
 * showSimpleDialog works only after setActivityRef has stored the current activity; it posts a
 * ShowDialogRunnable to that activity's UI thread, and the runnable reads the same reference back
 * through getActivityRef.
 */
package se.melvetro.bee.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.firebase.config.models.InfoMessage

/**
 * A singleton, so the stored activity reference is shared by every caller in the process.
 */
object DialogHelper {
    private val logTag = DialogHelper::class.java.simpleName

    // Current active activity
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Holds the activity only weakly, so the helper does not keep it alive. Passing null, or a
     * reference whose activity has been collected, stops showSimpleDialog and ShowDialogRunnable
     * from showing anything.
     */
    fun setActivityRef(activityRef: WeakReference<Activity>?) {
        DialogHelper.activityRef = activityRef
    }

    /**
     * Read by ShowDialogRunnable when it runs, which can be later than the call that posted it.
     */
    fun getActivityRef(): WeakReference<Activity>? {
        return activityRef
    }

    /**
     * Inflating with a non-null root applies that root's layout params without attaching to it.
     */
    fun createCheaperChargePopup(context: Context, root: ViewGroup?, onClickListener: View.OnClickListener?): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.view_popup_cheaper_charge, root, false)
        val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false)
        popupWindow.animationStyle = R.style.AppTheme_PopupAnimation
        // A tap on the close image goes to the caller's listener; the popup is not dismissed here,
        // so the listener must do that.
        popupView?.let { it.findViewById<ImageView>(ViewIds.popupCloseButton).setOnClickListener(onClickListener) }
        // View.setOnClickListener makes the view clickable even with a null listener, so taps on
        // the popup body are consumed and do nothing.
        popupView?.setOnClickListener(null)
        return popupWindow
    }

    /**
     * Built the same way as createCheaperChargePopup, only from the account removal layout.
     */
    fun createAccountRemovalPopup(context: Context, root: ViewGroup?, onClickListener: View.OnClickListener?): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.view_popup_account_removal, root, false)
        val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false)
        popupWindow.animationStyle = R.style.AppTheme_PopupAnimation
        popupView?.let { it.findViewById<ImageView>(ViewIds.popupCloseButton).setOnClickListener(onClickListener) }
        popupView?.setOnClickListener(null)
        return popupWindow
    }

    /**
     * Same structure as the other popups, but first fills the title and description text views
     * from infoMessage.
     */
    fun createInfoMessagePopup(context: Context, root: ViewGroup?, infoMessage: InfoMessage, onClickListener: View.OnClickListener?): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.view_popup_info_message, root, false)
        val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false)
        val popupViewTitle = popupView.findViewById<TextView>(R.id.info_message_title)
        val popupViewDescription = popupView.findViewById<TextView>(R.id.info_message_desc)
        popupViewTitle.text = infoMessage.title
        popupViewDescription.text = infoMessage.desc
        popupWindow.animationStyle = R.style.AppTheme_PopupAnimation
        popupView?.let { it.findViewById<ImageView>(ViewIds.popupCloseButton).setOnClickListener(onClickListener) }
        popupView?.setOnClickListener(null)
        return popupWindow
    }

    fun createDialogPopup(
            context: Context,
            @StringRes title: Int,
            @StringRes description: Int,
            @DrawableRes icon: Int? = null,
            clickListener: View.OnClickListener,
            @DrawableRes iconBackground: Int? = R.drawable.ic_circle,
            @ColorRes iconTint: Int? = R.color.teal,
    ): PopupWindow {
        val inflater = LayoutInflater.from(context)
        // With a null root, the layout's own root params are dropped; the size comes only from the
        // width and height given to PopupWindow below.
        val popupView = inflater.inflate(R.layout.dialog_popup, null)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-focusable popup does not take key focus from the window underneath it.
        val focusable = false
        val popupWindow = PopupWindow(popupView, width, height, focusable)

        popupWindow.animationStyle = R.style.AppTheme_PopupAnimation

        // If inflation yields null, the bare popup is returned with no views wired.
        popupView ?: return popupWindow

        val dialogPopupRoot = popupView.findViewById<ConstraintLayout>(ViewIds.dialogPopupRoot)
        // A tap anywhere on the dialog root reaches clickListener with popupView as its argument,
        // not the root that was tapped.
        dialogPopupRoot.setOnClickListener(ForwardClickListener(popupView, clickListener, icon, context, title, description, popupWindow, iconBackground, iconTint))

        // With a null icon, the image keeps whatever the layout sets.
        icon?.let { popupView.findViewById<ImageView>(ViewIds.dialogPopupIcon)?.setImageResource(it) }
        popupView.findViewById<TextView>(ViewIds.dialogPopupTitle)?.text = context.getText(title)
        popupView.findViewById<TextView>(ViewIds.dialogPopupMessage)?.text = context.getText(description)
        // The close button only dismisses the popup; clickListener is not called for it.
        popupView.findViewById<ImageView>(ViewIds.dialogPopupClose)?.setOnClickListener(DismissClickListener(clickListener, icon, context, title, description, popupWindow, iconBackground, iconTint))

        // The defaults give a circle background tinted teal. Passing null for iconBackground or
        // iconTint skips that step, and unlike the lines above, these lookups assume the icon view
        // exists.
        iconBackground?.let { popupView.findViewById<ImageView>(ViewIds.dialogPopupIcon).background = ContextCompat.getDrawable(context, it) }
        iconTint?.let { popupView.findViewById<ImageView>(ViewIds.dialogPopupIcon).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it)) }

        return popupWindow
    }

    fun showPopup(popupWindow: PopupWindow?, anchorView: View) {
        // Placed at the top of the anchor's window, offset 100 pixels down with no horizontal
        // offset. A null popup is ignored.
        popupWindow?.showAtLocation(anchorView, Gravity.TOP, 0, 100)
    }

    // Create user feedback dialog
    fun createErrorDialog(
        context: Context,
        message: String,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog {
        // The message is a plain string, unlike the other factories, which take string resources.
        val builder = AlertDialog.Builder(context, R.style.AppTheme_AlertDialogTheme)
        builder.setMessage(message)
            .setTitle(R.string.generic_error_title)
            .setCancelable(false)
            .setPositiveButton(R.string.generic_ok, listener)

        return builder.create()
    }

    // Show user feedback for an unknown error
    fun showUnknownErrorDialog() {
        // Not cancelable, so only the OK button closes it. Nothing is shown unless setActivityRef
        // holds a live activity.
        showSimpleDialog(R.string.error_unknown, null, false)
    }

    // Show a simple dialog on the current activity
    // Listener is attached to the ok button
    fun showSimpleDialog(@StringRes messageId: Int, listener: DialogInterface.OnClickListener?, isCancelable: Boolean) {
        // Without a stored reference there is nowhere to show the dialog, so the call is dropped
        // silently.
        activityRef ?: return
        try {
            // If the activity has been collected, !! throws a NullPointerException. Being a
            // RuntimeException, it is caught below and only logged at verbose level.
            activityRef?.get()!!.runOnUiThread(ShowDialogRunnable(messageId, listener, isCancelable))
        } catch (e: RuntimeException) {
            Log.v(logTag, "createAndShowSimpleMagicDialog: " + e.message)
        }
    }

    // Show dialog to user
    fun createOkDialog(
        context: Context,
        @StringRes title: Int?,
        @StringRes message: Int,
        listener: DialogInterface.OnClickListener?,
        isCancelable: Boolean
    ): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.AppTheme_AlertDialogTheme)
        builder.setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(R.string.generic_ok, listener)

        // A null title leaves the dialog without a title bar text; ShowDialogRunnable relies on
        // this when it passes null.
        title?.let { builder.setTitle(it) }

        return builder.create()
    }

    // Show dialog to user with ok and cancel buttons
    fun createOkCancelDialog(
        context: Context,
        @StringRes title: Int?,
        @StringRes message: Int,
        listener: DialogInterface.OnClickListener?,
        isCancelable: Boolean
    ): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.AppTheme_AlertDialogTheme)

        // Only OK calls listener. Cancel has no listener, so it just dismisses the dialog.
        builder.setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(R.string.generic_ok, listener)
            .setNegativeButton(R.string.generic_cancel, null)

        title?.let { builder.setTitle(it) }

        return builder.create()
    }

    fun createListDialog(
        context: Context,
        @StringRes title: Int?,
        items: Array<String>,
        isCancelable: Boolean = true,
        callback: (String) -> Unit,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.AppTheme_AlertDialogTheme)
        // ItemClickListener maps the tapped index back to items, so callback receives the item
        // string, e.g. index 1 of ["a","b"] gives "b".
        builder.setItems(items, ItemClickListener(callback, items))

        builder
            .setCancelable(isCancelable)
            .setNegativeButton(R.string.generic_cancel, null)

        title?.let { builder.setTitle(it) }

        return builder.create()
    }

    // Show web page in a dialog
    fun showWebViewDialog(context: Context, @StringRes webPage: Int, @StringRes title: Int?) {
        // The layout's root must be a WebView, or this cast throws ClassCastException.
        val webView = LayoutInflater.from(context).inflate(R.layout.dialog_webview, null) as WebView
        // The URL is read from a string resource. Loading starts before the dialog exists.
        webView.loadUrl(webView.context.getString(webPage))

        // Unlike the other dialogs, this uses the default dialog theme of the inflater's context,
        // not AppTheme_AlertDialogTheme.
        val builder = AlertDialog.Builder(webView.context)
        // show() builds and displays the dialog at once, so the caller gets no handle to it. A
        // null title means no title.
        builder.setTitle(if (title != null) webView.context.getString(title) else null)
            .setView(webView)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    // The names the home screen calls these by.
    fun show(popupWindow: PopupWindow?, anchorView: View) = showPopup(popupWindow, anchorView)

    /**
     * The same popup as createCheaperChargePopup under another name.
     */
    fun createUnregisteredPopup(context: Context, root: ViewGroup?, onClickListener: View.OnClickListener?) = createCheaperChargePopup(context, root, onClickListener)

    /**
     * Passes every argument through, so unlike createDialogPopup all icon arguments must be given
     * explicitly, including null.
     */
    fun createMessagePopup(context: Context, @StringRes title: Int, @StringRes description: Int, @DrawableRes icon: Int?, clickListener: View.OnClickListener, @DrawableRes iconBackground: Int?, @ColorRes iconTint: Int?) =
        createDialogPopup(context, title, description, icon, clickListener, iconBackground, iconTint)
}
