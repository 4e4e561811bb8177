/*
 * Writes a crash-reporter log line on each start and stop of the observed lifecycle owner, so
 * crash logs show whether the app was open or in the background.
 */
package se.melvetro.bee.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import se.melvetro.bee.analytics.CrashReporter

class AppLifecycleListener : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        CrashReporter.instance.log("app_is_in_background")
    }

    override fun onStart(owner: LifecycleOwner) {
        CrashReporter.instance.log("app_is_open")
    }
}
