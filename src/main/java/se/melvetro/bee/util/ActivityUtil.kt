package se.melvetro.bee.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import java.lang.ref.WeakReference

object ActivityUtil {

    /**
     * Closes the soft keyboard of the activity's focused view; without a focused view there is no
     * keyboard to close.
     */
    fun hideKeyboard(activity: Activity?) {
        val focusedView = activity?.currentFocus ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }

    /**
     * Makes the activity the one DialogHelper shows its dialogs on; null clears it.
     */
    fun setActivity(activity: Activity?) = DialogHelper.setActivityRef(activity?.let { WeakReference(it) })

    fun openEmailApp(activity: Activity?) = EmailLauncher.launch(activity)

    fun launchEmail(activity: Activity?) = EmailLauncher.launch(activity)
}
