/*
 * Serves as a callback that takes a charge point id string. When called, it passes the marker it
 * holds, the cluster manager's renderer and that id to HomeViewController.selectChargePoint.
 */
package se.melvetro.bee.ui.home

import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.view.ClusterRenderer
import se.melvetro.bee.custom.MarkerRenderer as ChargePointRenderer
import se.melvetro.bee.model.ChargingStation

class MarkerChargePointCallback(chargingStation: ChargingStation,
                                private val controller: HomeViewController,
                                clusterRenderer: ClusterRenderer<se.melvetro.bee.model.ChargingStation>?,
                                private val marker: Marker) : (String) -> Unit {
    override fun invoke(id: String) {
        applyChargePointId(id)
    }

    private fun applyChargePointId(cps: String) {
        // The renderer is read from the controller on each call. The cluster manager must exist
        // and its renderer must be a ChargePointRenderer, or this cast throws.
        val renderer = controller.clusterManager?.renderer as ChargePointRenderer
        controller.selectChargePoint(marker, renderer, cps)
    }

}
