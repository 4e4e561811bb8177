/*
 * Lists the analytics events; Analytics.track sends each one's value string as the Firebase event
 * name.
 */
package se.melvetro.bee.analytics

enum class AnalyticsEvent(val value: String) {
    CHARGE_START("charge_start"),
    CHARGE_STOP("charge_stop"),
    DIRECT_CHARGE_START("direct_charge_start"),
    LOGGED_IN("logged_in"),
    LOGGED_OUT("logged_out"),
    THREEDSECURE_ACTION_REQUIRED("threedsecure_action_required")
}
