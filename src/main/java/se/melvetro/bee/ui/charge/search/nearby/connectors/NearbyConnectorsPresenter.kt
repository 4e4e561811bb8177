package se.melvetro.bee.ui.charge.search.nearby.connectors

import android.content.Context

/**
 * Called by NearbyConnectorsViewController. Reset and cancel pair with view binding and detach.
 */
interface NearbyConnectorsPresenter : g.d.a.a.b<NearbyConnectorsView> {
    fun resetCancellationToken()
    fun cancelRequests()
    fun updatePermissionState(context: Context)
    fun fetchCurrentLocation(context: Context)
    fun refreshLocation(context: Context)
}
