/*
 * Contract for the nearby-connectors presenter: cancellation control for location lookups, a
 * permission check, and two ways to get the user's position.
 */
package se.melvetro.bee.ui.charge.search.nearby.connectors

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface NearbyConnectorsPresenter : MvpPresenter<NearbyConnectorsView> {
    fun resetCancellationToken()
    fun cancelRequests()
    fun updatePermissionState(context: Context)
    fun fetchCurrentLocation(context: Context)
    fun refreshLocation(context: Context)
}
