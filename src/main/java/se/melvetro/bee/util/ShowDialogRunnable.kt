/*
 * Posted by showSimpleDialog to the UI thread. When it runs, it rereads the weak activity
 * reference, so if the activity is gone by then nothing is shown.
 */
package se.melvetro.bee.util

import android.content.DialogInterface

/**
 * Shows an ok dialog on the current activity.
 */
internal class ShowDialogRunnable(
    private val messageId: Int,
    private val listener: DialogInterface.OnClickListener?,
    private val cancelable: Boolean
) : Runnable {

    override fun run() {
        val context = DialogHelper.getActivityRef()?.get() ?: return
        DialogHelper.createOkDialog(
            context,
            null,
            messageId,
            listener,
            cancelable
        ).show()
    }
}
