/*
 * Maps each boolean flag to the Remote Config key string that getBooleanValue reads.
 */
package se.melvetro.bee.firebase.config

import androidx.annotation.Keep

@Keep
enum class RemoteConfigValue (val value: String) {
    HIDE_CAPACITY_FILTER("hide_capacity_filter"),
    HIDE_OTHER_OPERATORS("hide_other_operators_filter")
}
