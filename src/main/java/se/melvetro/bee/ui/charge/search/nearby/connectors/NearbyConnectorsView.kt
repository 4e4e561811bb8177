/*
 * Callbacks a nearby-connectors presenter drives: a loaded connector list, the current location
 * permission state, or the no-connectors state.
 */
package se.melvetro.bee.ui.charge.search.nearby.connectors

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.GetConnectorsQuery

interface NearbyConnectorsView : MvpView {
    fun showConnectors(connectors: List<GetConnectorsQuery.Connector>)
    fun showLocationPermissionState(locationPermissionGranted: Boolean)
    fun showNoConnectors()
}
