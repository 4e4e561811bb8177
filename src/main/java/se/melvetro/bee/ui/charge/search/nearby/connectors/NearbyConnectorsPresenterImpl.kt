/*
 * Finds the user's position through the fused location provider, then asks LocationConnection for
 * connectors around it and reports the results to a NearbyConnectorsView. fetchCurrentLocation
 * uses the last known fix, while refreshLocation requests a fresh high-accuracy one. Both pass a
 * non-null position to loadConnectorsNear and answer a null position or a failed lookup with
 * showNoConnectors. Only refreshLocation is tied to the CancellationTokenSource: cancelRequests
 * cancels it and resetCancellationToken replaces it once cancelled, so the reset must run before
 * the next refresh. Every view update goes through dispatchToView.
 */
package se.melvetro.bee.ui.charge.search.nearby.connectors

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.apollographql.apollo.api.Input
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.connection.unauthenticated.LocationConnection
import se.melvetro.bee.type.ConnectorSearchRequest
import se.melvetro.bee.util.LocationPermissions
import se.melvetro.bee.util.MapUtils

/**
 * The location calls here do not check permission themselves. The controller calls
 * fetchCurrentLocation and refreshLocation only after its own permission and GPS check passes.
 */
@SuppressLint("MissingPermission")
class NearbyConnectorsPresenterImpl(private val connectorSearchService: LocationConnection?) : BaseView<NearbyConnectorsView>(),
    NearbyConnectorsPresenter {

    /**
     * Supplies the token that limits refreshLocation; it is replaced rather than reused once
     * cancelled.
     */
    private var cancellationToken: CancellationTokenSource = CancellationTokenSource()

    override fun resetCancellationToken() {
        // A cancelled source cannot be un-cancelled, so a fresh one is made. An uncancelled source
        // is kept, so repeated calls do not throw away a token still in use.
        if (cancellationToken.token.isCancellationRequested) {
            cancellationToken = CancellationTokenSource()
        }
    }

    override fun cancelRequests() {
        // Marks the current token cancelled. Later refreshLocation calls pass this same cancelled
        // token until resetCancellationToken swaps it.
        cancellationToken.cancel()
    }
    /**
     * Fixed radius sent with every connector search.
     */
    private val defaultZoomRadius = 0.1

    fun loadConnectorsNear(latlng: LatLng) {
        val searchRequest = ConnectorSearchRequest.builder().apply {
            latitude(latlng.latitude)
            longitude(latlng.longitude)
            // Input.optional(...).value hands back the same 0.1, so the radius passed is
            // defaultZoomRadius itself.
            radius(Input.optional(defaultZoomRadius).value)
        }.build()

        // With a null connectorSearchService no search runs and the view gets neither callback.
        // Otherwise the first lambda forwards results to showConnectors and the trailing one turns
        // any error into showNoConnectors.
        connectorSearchService?.getConnectors(null, searchRequest, {
            dispatchToView { view ->
                view.showConnectors(it)
            }
        }) {
            dispatchToView(FetchErrorAction)
        }
    }

    /**
     * Three separate actions, one per failure source, each calling showNoConnectors.
     */
    private object FetchErrorAction : ViewAction<NearbyConnectorsView> {
        override fun run(view: NearbyConnectorsView) {
            view.showNoConnectors()
        }
    }

    private object LocationFailureAction : ViewAction<NearbyConnectorsView> {
        override fun run(view: NearbyConnectorsView) {
            view.showNoConnectors()
        }
    }

    private object RefreshFailureAction : ViewAction<NearbyConnectorsView> {
        override fun run(view: NearbyConnectorsView) {
            view.showNoConnectors()
        }
    }

    override fun fetchCurrentLocation(context: Context) {
        CrashReporter.instance.log("Fetching current user position")
        // lastLocation can complete with a null location when no fix is cached; that case shows no
        // connectors instead of searching.
        LocationServices.getFusedLocationProviderClient(context)
            .lastLocation
            .addOnSuccessListener { location ->
                dispatchToView { view ->
                    location?.let {
                        // The search starts inside the dispatched block, so it runs only when
                        // dispatchToView runs that block.
                        val latLng = LatLng(location.latitude, location.longitude)
                        onLocationUpdated(latLng)
                        MapUtils.onLocationUpdate(latLng)
                        loadConnectorsNear(latLng)
                    } ?: run {
                        view.showNoConnectors()
                    }
                }

            }
            .addOnFailureListener { dispatchToView(LocationFailureAction) }
    }

    override fun refreshLocation(context: Context) {
        CrashReporter.instance.log("Swipe to refresh current location")

        // Asks for a fresh high-accuracy fix instead of the cached one, cancellable through the
        // current token.
        LocationServices.getFusedLocationProviderClient(context)
            .getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationToken.token)
            .addOnSuccessListener { location ->
                dispatchToView { view ->
                    location?.let {
                        val latLng = LatLng(location.latitude, location.longitude)
                        onLocationUpdated(latLng)
                        MapUtils.onLocationUpdate(latLng)
                        loadConnectorsNear(latLng)
                    } ?: run {
                        view.showNoConnectors()
                    }
                }
            }.addOnFailureListener { dispatchToView(RefreshFailureAction) }
    }

    fun onLocationUpdated(latLng: LatLng) {

    }

    /**
     * Reads the permission at call time and hands it to the view, which then either loads
     * connectors or shows the permission prompt.
     */
    override fun updatePermissionState(context: Context) {
        val hasPermissions = LocationPermissions.hasLocationPermission(context)
        dispatchToView { view ->
            view.showLocationPermissionState(hasPermissions)
        }
    }

}
