/*
 * Receives Firebase Cloud Messaging pushes, turns the data payload into a system notification and,
 * when the payload is non-empty, stores it as a NotificationEntity. Title and body are chosen per
 * language from keys such as title_<lang>, falling back to an "eng" key and then a string
 * resource. Icons and colours are looked up by resource name, and colours may also be parsed from
 * strings. onCreate injects the repository and storage, which buildNotification reads, so
 * injection must finish before any message is handled.
 */
package se.melvetro.bee.firebase.cloud

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.storage.database.notification.NotificationEntity
import se.melvetro.bee.storage.database.notification.NotificationRepository
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsActivity
import se.melvetro.bee.ui.splash.SplashActivity
import se.melvetro.bee.util.SdkVersions
import se.melvetro.bee.util.ViewUtils
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class NotificationService : FirebaseMessagingService() {
    /**
     * Set by the application component in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    private val tag: String = NotificationService::class.java.simpleName
    /**
     * Three-letter form to match Locale.isO3Language, used as the second choice in
     * getLocalizedValue.
     */
    private val defaultLanguage: String = "eng"

    /**
     * The notification is built, and the payload stored, for every message, silent or not; silence
     * only skips posting.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = buildNotification(remoteMessage)
        // Only a value that parses as true counts; otherwise notifications share id 0, so each new
        // one replaces the previous one.
        val unique = remoteMessage.data["unique"]?.toBoolean() == true
        // Only shown when "silent" is present and false
        val silent = remoteMessage.data["silent"]?.toBoolean() ?: true
        if (!silent) {
            // A null messageId hashes to 0 through Kotlin's nullable hashCode, the same id as
            // non-unique notifications.
            NotificationManagerCompat.from(this)
                .notify(
                    if (unique) remoteMessage.messageId.hashCode() else 0,
                    notification
                )
        }
        super.onMessageReceived(remoteMessage)
    }

    @Suppress("SameParameterValue")
    private fun resolveColor(name: String?, defaultColor: Int?, parseFromStringFallback: Boolean): Int? {
        return try {
            if (name == null) {
                return defaultColor?.let { ContextCompat.getColor(this, it) }
            }
            try {
                // getIdentifier returns 0 for an unknown name instead of throwing, so that case
                // throws here to reach the string-parsing fallback below.
                resources.getIdentifier(name, "color", packageName).let {
                    return if (it != 0) ContextCompat.getColor(this, it) else throw Resources.NotFoundException(name)
                }
            } catch (e: Resources.NotFoundException) {
                if (parseFromStringFallback) {
                    try {
                        // Accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                        // IllegalArgumentException for anything else.
                        Color.parseColor(name)
                    } catch (ex: IllegalArgumentException) {
                        Log.w(tag, "Unknown color string: $name", ex)

                        defaultColor
                    }
                } else {
                    Log.w(tag, "Unknown resource: $name", e)
                    defaultColor
                }
            }
        } catch (e: Exception) {
            Log.w(tag, "Unknown color: $name", e)
            defaultColor
        }
    }

    /**
     * A null name, or an unknown one for which getIdentifier gives 0, yields default, which may
     * itself be null.
     */
    private fun resolveDrawable(name: String?, default: Int?): Int? {
        return try {
            name?.let {
                resources.getIdentifier(it, "drawable", packageName)
            }.let {
                return if (it != null && it != 0) it else default
            }
        } catch (e: Exception) {
            Log.w(tag, "Unknown resource: $name", e)

            default
        }
    }

    /**
     * Example: key "title" with language "swe" tries title_swe, then title_eng, then the
     * defaultKey string.
     */
    private fun getLocalizedValue(data: Map<String, String>, key: String, language: String, defaultKey: Int): String {
        return data["${key}_$language"] ?: data["${key}_$defaultLanguage"] ?: getString(defaultKey)
    }

    private fun buildNotification(remoteMessage: RemoteMessage): Notification {
        // isO3Language gives three-letter codes such as "swe", so payload keys must use that form
        // and not "sv".
        val lang = Locale.getDefault().isO3Language
        val title = getLocalizedValue(remoteMessage.data, "title", lang, R.string.notification_default_title)
        val body = getLocalizedValue(remoteMessage.data, "body", lang, R.string.notification_default_body)
        val statusIcon = resolveDrawable(remoteMessage.data["statusIcon"], R.drawable.ic_notification_icon)
        val notificationIconRes = resolveDrawable(remoteMessage.data["notificationIcon"], null)
        val color = resolveColor(remoteMessage.data["color"], ContextCompat.getColor(this, R.color.colorPrimary), true)
        val notificationIconColor = resolveColor(remoteMessage.data["notificationIconColor"], null, true)
        val user = persistenceStorage.getUser()

        // The id falls back to a random number when FCM supplies none. Stored icon and colour
        // names default to "ic_bee" and "colorAccent" rather than to the resolved values, and the
        // silent and unique defaults match onMessageReceived.
        val message: NotificationEntity? = if (remoteMessage.data.isNotEmpty()) {
            NotificationEntity(
                remoteMessage.messageId ?: Random.nextInt().toString(),
                user?.email ?: "unknown",
                remoteMessage.data.filter { it.key.startsWith("title_") },
                remoteMessage.data.filter { it.key.startsWith("body_") },
                Date(remoteMessage.sentTime),
                remoteMessage.data["statusIcon"] ?: "ic_bee",
                remoteMessage.data["color"] ?: "colorAccent",
                remoteMessage.data["notificationIcon"],
                remoteMessage.data["notificationIconColor"],
                remoteMessage.data["silent"]?.toBoolean() ?: true,
                remoteMessage.data["unique"]?.toBoolean() ?: false,
                false
            ).also {
                // Saving is a side effect of building, so every message with data is stored
                // whether or not it is shown.
                notificationRepository.saveNotifications(it).subscribeOnComputation()
            }
        } else null

        // Only stored messages have details to open; the splash screen receives a null message_id.
        val targetActivity = if(message != null) MessageDetailsActivity::class.java else SplashActivity::class.java
        // The message's own id gives the request code, so each message has its own PendingIntent
        // and FLAG_UPDATE_CURRENT leaves the taps of other messages alone.
        val requestCode = remoteMessage.messageId.hashCode()
        val pendingIntent = Intent(this, targetActivity)
            .also {
                it.putExtra("message_id", message?.id)
            }.let { intent ->
                if (SdkVersions.isAndroid12OrLater()) {
                    TaskStackBuilder.create(this).run {
                        addNextIntent(intent)
                        getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                    }
                } else {
                    TaskStackBuilder.create(this).run {
                        addNextIntent(intent)
                        getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                }
            }

        // Every notification goes to the single ALL channel, which has to exist on Android 8 and
        // later for the notification to appear.
        val builder = NotificationCompat.Builder(this, NotificationChannel2.ALL.channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // statusIcon is non-null here because its default is a real drawable id; the platform
        // rejects notifications that have no small icon.
        statusIcon?.let {
            builder.setSmallIcon(it)
        }

        // A large icon is set only when the payload names a known drawable; the optional tint is
        // applied before conversion so that the bitmap carries it.
        notificationIconRes?.let {
            ContextCompat.getDrawable(this, it)?.also { notificationIcon ->
                notificationIconColor?.let { notificationIconColor ->
                    notificationIcon.setTint(notificationIconColor)
                }
                    builder.setLargeIcon(ViewUtils.drawableToBitmap(notificationIcon))
            }
        }

        // The payload colour, or colorPrimary when the payload has none or it cannot be resolved.
        color?.let {
            builder.color = it
        }

        return builder.build()
    }

    override fun onCreate() {
        // Injection runs after the framework's setup and before any message callback, which fills
        // both lateinit fields.
        super.onCreate()
        (application as App)
            .applicationComponent
            .injectNotificationService(this)
    }
}
