// Stand-in for Firebase Remote Config's value holder (com.google.firebase.remoteconfig.FirebaseRemoteConfigValue):
// one parameter's string as activated or defaulted in the local FirebaseRemoteConfig stand-in.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(
    private val value: String?,
    /** Where the value came from: SOURCE_REMOTE, SOURCE_DEFAULT or SOURCE_STATIC (no value). */
    val source: Int
) {
    fun asString(): String = value ?: ""

    /**
     * "true"/"1"/"yes"/"on" read as true, "false"/"0"/"no"/"off" and a missing value as false;
     * anything else cannot be read as a boolean.
     */
    fun asBoolean(): Boolean {
        val text = value?.trim()?.lowercase() ?: return false
        return when (text) {
            "true", "1", "yes", "y", "on" -> true
            "false", "0", "no", "n", "off", "" -> false
            else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
        }
    }

    companion object {
        const val SOURCE_STATIC = 0
        const val SOURCE_DEFAULT = 1
        const val SOURCE_REMOTE = 2
    }
}
