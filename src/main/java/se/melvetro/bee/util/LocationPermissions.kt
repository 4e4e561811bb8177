/*
 * Checks for and requests the fine and coarse location permissions through EasyPermissions,
 * logging each request to the crash reporter.
 */
package se.melvetro.bee.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import se.melvetro.bee.R
import se.melvetro.bee.analytics.CrashReporter

object LocationPermissions {

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Either grant is enough, so holding coarse alone returns true.
     */
    fun hasLocationPermission(context: Context): Boolean {
        val coarseLocation =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fineLocation =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return coarseLocation == PackageManager.PERMISSION_GRANTED ||
                fineLocation == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission(context: Context) {
        CrashReporter.instance.log("Requesting location permission")

        // context must be an Activity or the cast throws. The result arrives in that activity's
        // permission callback under request code 1337, and the rationale string is shown when the
        // system asks for one.
        EasyPermissions.requestPermissions(PermissionRequest
            .Builder((context as Activity), 1337, *permissions)
            .setRationale(
                R.string.location_permission_rationale
            )
            .build())
    }
}
