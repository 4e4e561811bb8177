/*
 * Forwards log lines, exceptions and custom keys to a single FirebaseCrashlytics instance, fetched
 * once when the object is first used.
 */
package se.melvetro.bee.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {

    private val crashlytics: FirebaseCrashlytics

    fun log(item: String) = crashlytics.log(item)

    /**
     * Extension form, so callers can write error.logException(); it records exactly like
     * recordException.
     */
    fun Throwable.logException() = crashlytics.recordException(this)

    fun setCustomKey(key: String, value: Boolean) = crashlytics.setCustomKey(key, value)

    // The other names callers use: CrashReporter.instance.x(...) and recordException(e).
    val instance: CrashReporter
        get() = this

    fun recordException(exception: Throwable) = crashlytics.recordException(exception)

    init {
        crashlytics = FirebaseCrashlytics.getInstance()
    }
}
