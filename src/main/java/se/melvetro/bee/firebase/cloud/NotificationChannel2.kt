/*
 * Lists notification channels with name and description string ids, a channel id and a
 * NotificationManager importance; ALL, at high importance, is the only one.
 */
package se.melvetro.bee.firebase.cloud

import android.app.NotificationManager
import se.melvetro.bee.R

@Suppress("SpellCheckingInspection")
enum class NotificationChannel2(
    val nameId: Int,
    val descriptionId: Int,
    val channelId: String,
    val importance: Int,
) {
    ALL(
        R.string.notification_channel_generic, R.string.notification_channel_generic_description,
        "bee-generic",
        NotificationManager.IMPORTANCE_HIGH,
    ),
    ;

    companion object {

        val topics: Array<String> = arrayOf("all")
    }
}
