/*
 * Dagger module that provides app-wide services built from the given Application: a Moshi JSON
 * parser, the notification manager, the package manager, coroutine dispatchers and a configured
 * Firebase Remote Config instance. Each time its provider runs, Remote Config gets its settings
 * and defaults and then starts a fetch.
 */
package se.melvetro.bee.di.module

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import se.melvetro.bee.injection.IoDispatcher
import se.melvetro.bee.injection.MainDispatcher

@Module
class ServiceModule(private val app: Application) {

    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    @Provides
    fun provideNotificationManager(): NotificationManagerCompat = NotificationManagerCompat.from(app)

    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * It carries no qualifier, so an unqualified CoroutineDispatcher request gets
     * Dispatchers.Default. Main and IO need their qualifier annotations.
     */
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    fun providePackageManager(): PackageManager = app.packageManager

    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig.apply {
        setConfigSettingsAsync(
            remoteConfigSettings {
                // A fetch within one hour of the last one reuses cached values, and a fetch waits
                // at most 15 seconds.
                minimumFetchIntervalInSeconds = 3600
                fetchTimeoutInSeconds = 15
            }
        )
        // hidden_countries holds this JSON string until fetched values are activated.
        setDefaultsAsync(mapOf("hidden_countries" to """{"countries":["NO"]}"""))
        // The outcome is only logged, so callers are not told when new values arrive.
        fetchAndActivate().addOnCompleteListener { task ->
            val msg = if (task.isSuccessful) "updated successfully" else "failed to update"
            Log.i("RemoteConfig", "Remote Config $msg")
        }
    }

}
