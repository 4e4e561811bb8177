/*
 * Turns a successful settings check into a GpsResultCallback result. It reports true only when the
 * response says location is usable; otherwise it calls nothing.
 */
package se.melvetro.bee.util

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

class LocationResponseListener(val callback: GpsHelper.GpsResultCallback?) : OnSuccessListener<LocationSettingsResponse> {

    override fun onSuccess(locationSettingsResponse: LocationSettingsResponse) {
        val states = locationSettingsResponse.locationSettingsStates
        if (states != null && states.isLocationUsable) {
            callback?.onResult(true)
        }
    }

}
