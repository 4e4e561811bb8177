/*
 * Helpers for Google Maps camera moves, distance text and handing a location to an external maps
 * app. zoomToFit builds one bounds box from the center, the target, the target's mirror and two
 * fixed corner offsets, so the center stays mid-screen. The last three functions only forward to
 * others under different names.
 */
package se.melvetro.bee.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import se.melvetro.bee.R
import kotlin.math.exp
import kotlin.math.ln

object MapUtils {

    fun onLocationUpdate(lng: LatLng?) {

    }

    /**
     * exp(ln 2 × 1.5) is 2^1.5, so this is about 1414 m. Offset diagonally, that is 1000 m north
     * or south and 1000 m east or west.
     */
    private val CORNER_DISTANCE = 500 * exp(ln(2.0) * 1.5f)

    private fun getCornerPoints(lng: LatLng): Pair<LatLng, LatLng> {
        // Bearings 45 and 225 give the north-east and south-west corners of a box about 2 km wide
        // around lng, the smallest area zoomToFit will show.
        val left = SphericalUtil.computeOffset(lng, CORNER_DISTANCE, 45.0)
        val right = SphericalUtil.computeOffset(lng, CORNER_DISTANCE, 225.0)

        return left to right
    }

    fun animateToLocation(map: GoogleMap, coordinates: LatLng) {
        val parkingZoomLevel = 13f
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, parkingZoomLevel))
    }

    fun zoomToFit(context: Context, map: GoogleMap, centerCoordinates: LatLng, includedLocationCoordinates: LatLng) {

        val latDelta = includedLocationCoordinates.latitude - centerCoordinates.latitude
        val lngDelta = includedLocationCoordinates.longitude - centerCoordinates.longitude
        // Mirrors the included point through the center. For example, center (59.0, 18.0) and
        // target (59.1, 18.2) give (58.9, 17.8), which keeps the center in the middle of the
        // bounds.
        val thirdLoc = LatLng(centerCoordinates.latitude - latDelta, centerCoordinates.longitude - lngDelta)
        val corners = getCornerPoints(centerCoordinates)
        val bounds = LatLngBounds.builder()
            .include(centerCoordinates)
            .include(includedLocationCoordinates)
            .include(corners.first)
            .include(corners.second)
            .include(thirdLoc)
            .build()
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Padding is 10% of screen height on every side, and the bounds are fitted to the full
        // display size rather than the map view's size.
        val reduceBy = context.resources.displayMetrics.heightPixels * 0.1

        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, screenHeight, reduceBy.toInt()))
    }

    fun distanceKm(currentPosition: LatLng, destination: LatLng): Double {
        return SphericalUtil.computeDistanceBetween(destination, currentPosition) / 1000
    }

    fun formatDistanceKm(context: Context, currentPosition: LatLng, destination: LatLng): String {
        val distance = distanceKm(currentPosition, destination)
        // Formats with the default locale, so the separator may be a comma. For example, 2.345 km
        // becomes 2.3.
        val distanceString = String.format("%.1f", distance)
        return context.getString(R.string.kilometers, distanceString)
    }

    fun openInMaps(context: Context, lng: LatLng?, label: String?) {
        val gmm = Uri.parse("geo:${lng?.latitude},${lng?.longitude}?q=${lng?.latitude},${lng?.longitude}(${Uri.encode(label)})")
        val mapIntent = Intent(Intent.ACTION_VIEW)
        mapIntent.data = gmm
        // Skips the launch when no app handles geo URIs, since starting the intent would otherwise
        // throw.
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent)
        }
    }

    fun moveToCountryCenter(map: GoogleMap) {
        // Default overview position and zoom
        val center = LatLng(59.5359, 15.0693)
        val zoom = 5.5f
        // moveCamera jumps without animation, unlike animateToLocation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom))
    }

    // The names the home screen calls these by.
    fun navigateTo(context: Context, lng: LatLng?, label: String?) = openInMaps(context, lng, label)

    fun moveToDefaultArea(map: GoogleMap) = moveToCountryCenter(map)

    /**
     * Animates, despite the name, because it forwards to animateToLocation at zoom 13.
     */
    fun moveCamera(map: GoogleMap, coordinates: LatLng) = animateToLocation(map, coordinates)
}
