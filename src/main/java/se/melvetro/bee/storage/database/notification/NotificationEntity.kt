/*
 * Immutable notification record whose titles and bodies are keyed by a prefix plus a three-letter
 * ISO language code. getTitle and getBody share one lookup that picks the text to show for the
 * device locale.
 */
package se.melvetro.bee.storage.database.notification

import android.content.Context
import se.melvetro.bee.R
import java.util.Date
import java.util.Locale

data class NotificationEntity(
    val id: String,
    val userId: String,
    val titles: Map<String, String>,
    val bodies: Map<String, String>,
    val dateReceived: Date,
    val statusIcon: String?,
    val statusColor: String?,
    val notificationIcon: String?,
    val notificationIconColor: String?,
    val silent: Boolean,
    val unique: Boolean,
    val isRead: Boolean,
    val isDeleted: Boolean = false,
    val deletedTime: Date? = null
) {
    /**
     * Without a context the last fallback is an empty string rather than the resource text.
     */
    fun getBody(context: Context? = null) = getLocalizedString(
        map = bodies, context = context, keyPrefix = "body_", defaultValue = R.string.notification_default_body
    )

    fun getTitle(context: Context? = null) = getLocalizedString(
        map = titles, context = context, keyPrefix = "title_", defaultValue = R.string.notification_default_title
    )

    // Looks up the entry for the device language, then English, then the default resource text.
    private fun getLocalizedString(map: Map<String, String>, context: Context?, keyPrefix: String, defaultValue: Int) =
        (context?.getString(defaultValue) ?: "").let {
            // For example, if the device language gives isO3Language "deu", getBody tries
            // "body_deu", then "body_eng", and then the resource string.
            map["$keyPrefix${Locale.getDefault().isO3Language}"]
                ?: map["${keyPrefix}eng"]
                ?: it
        }
}
