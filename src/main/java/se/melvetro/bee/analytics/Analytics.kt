package se.melvetro.bee.analytics

import android.os.Bundle
import se.melvetro.bee.App

object Analytics {

    /**
     * Needs App.shared to be set up first; a null bundle logs the event without parameters.
     */
    fun track(category: AnalyticsEvent, bundle: Bundle? = null) {
        App.shared.firebaseAnalytics.logEvent(category.value, bundle)
    }

    fun setParam(key: AnalyticsParam, value: String) {
        App.shared.firebaseAnalytics.setUserProperty(key.value, value)
    }

    // The other names callers use for the calls above.
    val instance: Analytics
        get() = this

    fun logEvent(category: AnalyticsEvent) = track(category)

    fun track(key: AnalyticsParam, value: String) = setParam(key, value)

}
