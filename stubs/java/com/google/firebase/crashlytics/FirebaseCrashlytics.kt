// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics). No report
// leaves the device: breadcrumbs, custom keys and recorded exceptions are kept in this process
// (getLogs(), getCustomKeys(), getRecordedExceptions()) and echoed to Logcat.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val logs = mutableListOf<String>()
    private val customKeys = LinkedHashMap<String, Any>()
    private val exceptions = mutableListOf<Throwable>()

    /**
     * Collection starts off false here. The real SDK starts enabled unless the app's manifest
     * turns it off. The flag also changes nothing in this stub.
     */
    @Volatile
    var isCrashlyticsCollectionEnabled: Boolean = false
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    fun log(message: String) {
        synchronized(logs) { logs.add(message) }
        Log.d(TAG, message)
    }

    fun setCustomKey(key: String, value: Boolean) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions.add(throwable) }
        Log.w(TAG, "Recorded exception", throwable)
    }

    fun getLogs(): List<String> = synchronized(logs) { logs.toList() }

    fun getCustomKeys(): Map<String, Any> = synchronized(customKeys) { LinkedHashMap(customKeys) }

    fun getRecordedExceptions(): List<Throwable> = synchronized(exceptions) { exceptions.toList() }

    companion object {
        private const val TAG = "Crashlytics"
        private val singleton by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = singleton
    }
}
