package se.melvetro.bee.analytics

import android.os.Bundle
import se.melvetro.bee.App

object Analytics {

    /**
     * Needs App.instance to be set up first; a null bundle logs the event without parameters.
     */
    fun track(category: AnalyticsEvent, bundle: Bundle? = null) {
        App.instance.firebaseAnalytics.logEvent(category.value, bundle)
    }

    fun setParam(key: AnalyticsParam, value: String) {
        App.instance.firebaseAnalytics.setUserProperty(key.value, value)
    }

}
