/*
 * Keys whose value strings Analytics.setParam sends as Firebase user property names.
 */
package se.melvetro.bee.analytics

enum class AnalyticsParam(val value: String) {
    CHARGE_POINT("chargepoint"),
    EVSE_ID("evseid"),
    TYPE("type"),
    INPUT_METHOD("input_method"),
    ACTION_REQUIRED("action_required")
}
