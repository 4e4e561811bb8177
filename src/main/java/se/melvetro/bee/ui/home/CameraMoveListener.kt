/*
 * On every camera move, hides the open info window if the zoom has changed since the last move,
 * then records the current zoom on the controller.
 */
package se.melvetro.bee.ui.home

import com.google.android.gms.maps.GoogleMap

class CameraMoveListener(private val map: GoogleMap, private val controller: HomeViewController) : GoogleMap.OnCameraMoveListener  {
    override fun onCameraMove() {
        val camZoom = map.cameraPosition?.zoom
        if(camZoom != controller.currentZoom) {
            controller.infoWindow?.let {
                controller.infoWindowManager?.hide(it)
                // Clearing the reference means later zoom changes do not hide the same window
                // again.
                controller.infoWindow = null
            }
        }
        controller.currentZoom = camZoom
    }

}
