package se.melvetro.bee.util

import android.os.Build

object SdkVersions {

    /**
     * API levels: M is 23, Q is 29, S is 31.
     */
    fun isMarshmallowOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    // Location permissions are asked for at run time from Marshmallow on.
    fun requiresRuntimePermissions(): Boolean = isMarshmallowOrLater()

    fun isAndroid10OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isAndroid12OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
