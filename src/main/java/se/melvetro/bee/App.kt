/*
 * Sets up process-wide state when the app starts. It builds the dependency component and injects
 * the app before `super.onCreate()`, then publishes itself through `shared` and starts crash
 * reporting, analytics and a process lifecycle observer. It reads the saved app version and the
 * start type once, and uses them to decide both whether notification channels are recreated and
 * whether rebranding news is queued. Finally it subscribes to the messaging topics and initialises
 * the payment, Joda-Time and RxJava error-handling libraries.
 */
package se.melvetro.bee

import android.app.Application
import android.app.NotificationChannel
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.stripe.android.PaymentConfiguration
import io.reactivex.plugins.RxJavaPlugins
import net.danlew.android.joda.JodaTimeAndroid
import se.melvetro.bee.R
import se.melvetro.bee.di.module.DatabaseModule
import se.melvetro.bee.di.module.ServiceModule
import se.melvetro.bee.firebase.cloud.NotificationChannel2
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.injection.AppComponent2
import se.melvetro.bee.ui.news.NewsQueue
import se.melvetro.bee.util.AppLifecycleListener
import se.melvetro.bee.util.AppStartHelper
import se.melvetro.bee.util.LogoutManager

class App : Application() {
    lateinit var applicationComponent: AppComponent
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var sessionStore: LogoutManager
    lateinit var appStartUtil: AppStartHelper

    /**
     * `shared` is assigned in `onCreate`, so reading it before the application has been created
     * throws `UninitializedPropertyAccessException`.
     */
    companion object {
        lateinit var shared: App
            private set
    }

    /**
     * Only a fresh install or the first start of a new version rebuilds the channels: the ALL
     * channel is deleted, then created again from its resource name, description and importance.
     * Every other start type leaves the existing channels untouched.
     */
    private fun createNotificationChannels(appStartType: AppStartHelper.StartType) {
        when (appStartType) {
            AppStartHelper.StartType.FIRST_TIME_VERSION, AppStartHelper.StartType.FIRST_TIME -> {
                NotificationManagerCompat.from(this).apply {

                    deleteNotificationChannel(NotificationChannel2.ALL.channelId) // Clean old

                    // Inside `apply`, `createNotificationChannels(it)` takes a `List`, so it
                    // resolves to the overload on `NotificationManagerCompat`, not to this private
                    // method that takes a `StartType`.
                    listOf(NotificationChannel2.ALL)
                        .map { nc2 ->
                            NotificationChannel(
                                nc2.channelId,
                                getString(nc2.nameId),
                                nc2.importance
                            ).apply {
                                description = getString(nc2.descriptionId)
                            }
                        }
                        .let { createNotificationChannels(it) }
                }
            }
            else -> {
            }
        }
    }

    /**
     * The news is queued only on the first start of a new version whose previously saved version
     * code is from 0 to 33 inclusive. For example, upgrading from 33 queues it, while upgrading
     * from 34 does not.
     */
    private fun showRebrandingNews(appStartType: AppStartHelper.StartType, lastVersionCode: Long) {
        if (appStartType == AppStartHelper.StartType.FIRST_TIME_VERSION) {
            if (lastVersionCode in 0..33) {
                val title = getString(R.string.news_rebranding_title)
                val body = getString(R.string.news_rebranding_body)
                NewsQueue.enqueue(title, body)
            }
        }
    }

    /**
     * Injection happens before `super.onCreate()`, so injected members are already set while the
     * rest of start-up runs.
     */
    override fun onCreate() {
        applicationComponent = AppComponent2.builder()
            .setModule(DatabaseModule(this))
            .setAppModule(ServiceModule(this))
            .build()
        applicationComponent.injectApp(this)

        super.onCreate()

        shared = this
        appStartUtil = AppStartHelper(this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())

        // New Notification Channels
        val lastVersionCode = appStartUtil.getSavedAppVersion()
        // The saved version is read before `getStartType(true)` runs, and both values are passed
        // on to `showRebrandingNews`.
        val appStartType = appStartUtil.getStartType(true)

        // The `NotificationChannel` API exists only from Android 8.0 (API 26), so older devices
        // skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels(appStartType)
        }

        // News
        showRebrandingNews(appStartType, lastVersionCode)

        // Topic subscription
        NotificationChannel2.topics
            .forEach { topic ->
                Firebase.messaging.subscribeToTopic(topic)
            }

        // This must run before any Stripe component reads `PaymentConfiguration`; otherwise that
        // lookup fails.
        PaymentConfiguration.init(
            this,
            "pk_live_YOUR_PUBLISHABLE_KEY"
        )

        JodaTimeAndroid.init(this)

        // UndeliverableExceptions
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler)
    }
}
