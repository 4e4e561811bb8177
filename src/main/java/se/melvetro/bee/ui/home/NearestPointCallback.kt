/*
 * Finds the station nearest to the stored location and zooms the map so both are in view. If no
 * station has a position, it animates the camera to the location alone.
 */
package se.melvetro.bee.ui.home

import android.app.Activity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import se.melvetro.bee.model.ChargingStation
import se.melvetro.bee.util.MapUtils

class NearestPointCallback(private val map: GoogleMap, controller: HomeViewController,
                           private val loc: LatLng) : (Activity, List<ChargingStation>) -> Unit {
    override fun invoke(act: Activity, points: List<ChargingStation>) {
        points.routeToNearestPoint(act)
    }

    private fun List<ChargingStation>.routeToNearestPoint(act: Activity) {
        // A station without a position scores Double.MAX_VALUE, so any station with a position
        // beats it. If the list is empty or no station has a position, the result is null and the
        // fallback below runs.
        val nearestPoint = minByOrNull { chargePoint ->
            if (chargePoint.position != null)
                MapUtils.distanceKm(loc, chargePoint.position!!)
            else Double.MAX_VALUE
        }?.position

        nearestPoint?.let {
            MapUtils.zoomToFit(act, map, loc, it)
        } ?: MapUtils.animateToLocation(map, loc)
    }

}
