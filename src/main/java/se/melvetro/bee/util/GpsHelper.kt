/*
 * Checks whether the GPS provider is on and, if not, asks Play services whether high-accuracy
 * location settings are met. A successful check is passed through LocationResponseListener to the
 * caller's GpsResultCallback. A resolvable failure opens the system prompt on the activity; that
 * prompt's outcome goes to the activity's result handling under request code 1001, and the
 * callback is not called for it.
 */
package se.melvetro.bee.util

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.util.Log
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnFailureListener
import se.melvetro.bee.analytics.CrashReporter

/**
 * Helper class for handling location changes
 * for example when the user wants to turn on gps.
 */
class GpsHelper(context: Context) {

    /**
     * Also cast to Activity when a resolution is started, so the failure path needs the context
     * passed in to be an Activity.
     */
    private val appContext: Context
    private val locationManager: LocationManager

    companion object {
        private val logTag = GpsHelper::class.java.simpleName
    }
    
    init {
        appContext = context
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Returns true if the gps is enabled, otherwise false
     */
    fun isGpsEnabled(): Boolean {
        // Only the GPS provider is checked; network-based location does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    interface GpsResultCallback {
        fun onResult(success: Boolean)
    }

    /**
     * Requests user to turn on gps
     */
    fun enableGps(callback: GpsResultCallback?) {
        // Fast path: the callback gets true at once and synchronously, with no settings request.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            callback?.onResult(true)
        } else {
            CrashReporter.log("Requesting turn on GPS")
            val locationRequest = LocationRequest.create()
            // High accuracy is the requirement checkLocationSettings tests against, so a device
            // with GPS off fails the check.
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            val client = LocationServices.getSettingsClient(appContext)
            // The check runs asynchronously; listeners added without an executor run on the main
            // thread.
            val task = client.checkLocationSettings(builder.build())
            task.addOnSuccessListener(LocationResponseListener(callback))
            task.addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    CrashReporter.recordException(e)
                    // Only a ResolvableApiException carries a prompt to show; other failures are
                    // just recorded.
                    if (e is ResolvableApiException) {
                        try {
                            e.startResolutionForResult(
                                appContext as Activity,
                                1001,
                            )
                        } catch (sendIntentException: IntentSender.SendIntentException) {
                            // If the resolution intent cannot be sent, the stack trace is logged
                            // and nothing else happens.
                            val str = e.stackTraceToString()
                            Log.e(logTag, str)
                        }
                    }
                }
            })
        }
    }
}
