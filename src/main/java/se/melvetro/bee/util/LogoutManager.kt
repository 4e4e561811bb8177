/*
 * Signs the user out by notifying registered listeners, ending the Stripe customer session,
 * optionally wiping stored preferences and the session flag, and then launching the login screen
 * as a fresh task.
 */
package se.melvetro.bee.util

import android.content.Context
import android.content.Intent
import com.stripe.android.CustomerSession
import se.melvetro.bee.App
import se.melvetro.bee.analytics.Analytics
import se.melvetro.bee.analytics.AnalyticsEvent
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.login.LoginActivity

class LogoutManager(private val persistenceStorage: PersistenceStorage) {
    /**
     * Called in registration order on each logout, before any session or stored state is touched.
     */
    private val logoutListeners = mutableListOf<LogoutListener>()
    fun addLogoutListener(logoutListener: LogoutListener): Boolean {
        return logoutListeners.add(logoutListener)
    }
    fun logout(clearUserData: Boolean = true) {
        val context = App.shared.applicationContext

        // Trigger logout listeners
        logoutListeners.forEach { it.onLogout() }

        // Shut down session
        CustomerSession.endCustomerSession()

        // Delete user data if not asked to preserve it
        if (clearUserData) {
            CrashReporter.instance.setCustomKey("user_logged_in", false)
            Analytics.instance.logEvent(AnalyticsEvent.LOGGED_OUT)
            // setShowWelcome runs after this wipe, so its value is written into the already
            // cleared storage.
            persistenceStorage.clearPreferences()
            SessionState.sessionActive = false
        }

        // Reset welcome screen
        persistenceStorage.setShowWelcome(false)

        // Start login activity
        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK is needed because the context is the application context. CLEAR_TASK drops the
        // existing back stack, so Back cannot return to signed-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    interface LogoutListener {
        fun onLogout()
    }
}
