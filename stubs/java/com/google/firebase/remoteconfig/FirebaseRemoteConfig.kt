// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
// There is no Remote Config backend here, so the "server" side lives in this object:
//
//   FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("app_life_ended" to "{...}"))
//
// stores the values the server would hand out. Like the real service they are not seen by the app
// until the next fetchAndActivate() (which the app starts on every injection of the config and on the
// splash screen); after that getString/getValue read them. Keys with no activated value fall back to
// the defaults given to setDefaultsAsync, and then to "" (string) / false (boolean).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val lock = Any()
    private var defaults: Map<String, String> = emptyMap()
    private var remoteValues: Map<String, String> = emptyMap()
    private var activeValues: Map<String, String> = emptyMap()

    /** The settings last applied; only kept, since there is no fetch throttling without a server. */
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /**
     * Sets the values the (absent) Remote Config server holds. The app sees them after its next
     * fetchAndActivate().
     */
    fun setRemoteValues(values: Map<String, String>) {
        synchronized(lock) { remoteValues = HashMap(values) }
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(lock) { this.defaults = defaults.mapValues { it.value.toString() } }
        return Tasks.forResult(null)
    }

    /**
     * Fetches the server values and activates them. The task succeeds with true when the active
     * values changed.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = synchronized(lock) {
            val fetched = HashMap(remoteValues)
            val changed = fetched != activeValues
            activeValues = fetched
            changed
        }
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = getValue(key).asString()

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(lock) {
        when {
            activeValues.containsKey(key) -> FirebaseRemoteConfigValue(activeValues[key], FirebaseRemoteConfigValue.SOURCE_REMOTE)
            defaults.containsKey(key) -> FirebaseRemoteConfigValue(defaults[key], FirebaseRemoteConfigValue.SOURCE_DEFAULT)
            else -> FirebaseRemoteConfigValue(null, FirebaseRemoteConfigValue.SOURCE_STATIC)
        }
    }

    companion object {
        private val singleton by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = singleton
    }
}
