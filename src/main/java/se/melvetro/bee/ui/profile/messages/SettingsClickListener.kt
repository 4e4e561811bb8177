/*
 * Opens the system screen where notifications for this app can be turned back on. On newer
 * releases that is the per-app notification page; on older ones it is the app details page.
 */
package se.melvetro.bee.ui.profile.messages

import android.app.Activity
import android.os.Build
import android.view.View

class SettingsClickListener(
    private val activity: Activity,
    private val controller: MessagesViewController,
    view: View
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Per-app notification settings exist from Android O onwards
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller.startNotificationSettings(activity)
        } else {
            controller.startAppDetailsSettings(activity)
        }
    }
}
