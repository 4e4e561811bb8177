package se.melvetro.bee.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import se.melvetro.bee.R

object EmailLauncher {

    /**
     * Opens the user's email app, for example to follow a verification link. With no email app
     * installed an error dialog says so.
     */
    fun launch(activity: Activity?) {
        activity ?: return
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DialogHelper.createErrorDialog(activity, activity.getString(R.string.error_email_no_client), null).show()
        }
    }
}
