package se.melvetro.bee.ui.charge.search.nearby.connectors

import se.melvetro.bee.GetConnectorsQuery

/**
 * Callbacks the presenter dispatches to NearbyConnectorsViewController.
 */
interface NearbyConnectorsView : g.d.a.a.c {
    fun showConnectors(connectors: List<GetConnectorsQuery.Connector>)
    fun showLocationPermissionState(locationPermissionGranted: Boolean)
    fun showNoConnectors()
}
