/*
 * Routes the app at launch: it asks for notification permission when needed, fetches remote
 * config, then opens the app-ended, home or login screen and closes itself. On Android 13 and
 * later with notifications turned off, the permission request comes first, and its callback starts
 * the same fetch. Routing waits for a successful fetch.
 */
package se.melvetro.bee.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.firebase.config.RemoteConfigReader
import se.melvetro.bee.model.AppEndNotice
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.app_end.AppEndedActivity
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.RegistrationState
import se.melvetro.bee.ui.login.LoginActivity

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigReader

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity starts. The callback ignores whether the permission was
     * granted, so routing goes on either way.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            fetchRemoteConfig()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Must run before fetchRemoteConfig, because the lateinit fields used there would
        // otherwise throw UninitializedPropertyAccessException.
        App.shared.applicationComponent.injectSplashActivity(this)

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions go
        // straight to the fetch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            val notificationsEnabled = notificationManager.areNotificationsEnabled()
            if (notificationsEnabled) {
                fetchRemoteConfig()
            } else {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        } else {
            fetchRemoteConfig()
        }
    }

    private fun fetchRemoteConfig() {
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                val appLifeEnded = remoteConfigHelper.getAppLifeEnded()
                // An active end notice wins over every other route; comparing with true treats a
                // null notice as inactive.
                if (appLifeEnded?.active == true) {
                    startAppEndedActivity(appLifeEnded)
                } else if (hasSession() || isUnregistered()) {
                    startHomeActivity()
                } else {
                    startLoginActivity()
                }
                // Removes the splash screen from the back stack, so pressing back from the next
                // screen does not return here.
                finish()
            }
    }

    /**
     * Only an explicitly stored UNREGISTERED mode lets a user without a token skip login.
     */
    private fun getRegistrationState(): RegistrationState =
        persistenceStorage.getAppMode() ?: RegistrationState.REGISTERED

    private fun hasSession(): Boolean {
        return persistenceStorage.getToken() != null
    }

    private fun isUnregistered(): Boolean {
        return getRegistrationState() == RegistrationState.UNREGISTERED
    }

    private fun startAppEndedActivity(appLifeEnded: AppEndNotice) {
        val intent = Intent(this, AppEndedActivity::class.java)
        // These extra keys must match the ones AppEndedActivity reads; the new app link is sent
        // under "packageName".
        intent.putExtra("title", appLifeEnded.title)
        intent.putExtra("description", appLifeEnded.description)
        intent.putExtra("linkTitle", appLifeEnded.newAppLinkTitle)
        intent.putExtra("packageName", appLifeEnded.newAppLink)

        startActivity(intent)
    }

    private fun startHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
    }

    private fun startLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }
}
