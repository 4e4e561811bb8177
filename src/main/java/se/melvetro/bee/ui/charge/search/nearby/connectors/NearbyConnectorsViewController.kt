/*
 * Lists connectors near the user's current position. onViewBound shows a spinner, resets the
 * presenter's cancellation token and asks for the permission state. The presenter answers through
 * showLocationPermissionState, which on a grant runs refreshConnectors; that fetches the last
 * known position only when permission and GPS are both available. The presenter then calls
 * showConnectors or showNoConnectors, and both hide the spinner. Swipe-to-refresh asks for a fresh
 * position through refreshLocation, onDetach cancels it, and tapping an Available or Preparing
 * connector opens ChargeActivity with that connector.
 */
package se.melvetro.bee.ui.charge.search.nearby.connectors

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.controller_charge_nearby_connectors.*
import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.custom.RecyclerAdapter.ItemClickListener
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.mapper.SearchResultMapper
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.charge.ChargeActivity
import se.melvetro.bee.ui.charge.search.status.NearbyConnectorDetails
import se.melvetro.bee.ui.charge.search.status.NearbyConnectorDetailsAdapter
import se.melvetro.bee.ui.components.ConnectorStatus
import se.melvetro.bee.ui.components.DividerDecoration
import se.melvetro.bee.util.GpsHelper
import se.melvetro.bee.util.LocationPermissions
import se.melvetro.bee.util.SdkVersions
import se.melvetro.bee.util.mapper.SearchResultListMapper
import javax.inject.Inject

class NearbyConnectorsViewController : BaseController<NearbyConnectorsView, NearbyConnectorsPresenter>(),
    NearbyConnectorsView, ItemClickListener<NearbyConnectorDetails> {

    @Inject lateinit var nearbyConnectorsPresenterFactory: NearbyConnectorsPresenterFactory
    @Inject lateinit var persistenceStorage: PersistenceStorage

    private var locationPermissionsGranted = false
    /**
     * The one adapter that setupRecyclerView attaches and showConnectors refills.
     */
    private val adapter = NearbyConnectorDetailsAdapter()

    override val layoutId: Int = R.layout.controller_charge_nearby_connectors
    override val toolbarColor: Int = R.color.colorPrimary
    override val defaultTitleRes = R.string.search_connectors_nearby
    override val toolbarType = ToolbarType.BACK

    /**
     * Without an activity nothing is configured, which leaves the list with no layout manager,
     * adapter or click listener.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        activity?.let {
            recyclerView.layoutManager = LinearLayoutManager(
                it,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter.listener = this
            recyclerView.adapter = adapter
            val itemDecoration = DividerDecoration(it, LinearLayout.VERTICAL)
            ContextCompat.getDrawable(it, R.drawable.divider_gray_horizontal)
            recyclerView.addItemDecoration(itemDecoration)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK, whatever the request code, re-checks the permission, and a grant then
        // leads on to refreshConnectors. Other result codes are ignored.
        when(resultCode) {
            Activity.RESULT_OK -> presenter?.updatePermissionState(activity!!)
        }
    }

    @SuppressLint("MissingPermission")
    private fun refreshConnectors() {
        // Either fetches the last known position or, when permission is held (or the platform
        // predates runtime permissions) but GPS is off, asks the user to turn location on. Without
        // permission on Marshmallow or later, nothing happens here.
        if (isLocationAvailable())
            presenter?.fetchCurrentLocation(activity!!)
        else {
            if (LocationPermissions.hasLocationPermission(activity!!) || !SdkVersions.isMarshmallowOrLater()) {
                val helper = GpsHelper(activity!!)
                if (!helper.isGpsEnabled()) {
                    requestLocationSettings()
                }
            }
        }
    }

    private fun isLocationAvailable(): Boolean {
        // True only with permission (or pre-Marshmallow) and GPS on. Example: permission granted
        // with GPS off gives false, and so does GPS on without permission on Marshmallow or later.
        return if (LocationPermissions.hasLocationPermission(activity!!) || !SdkVersions.isMarshmallowOrLater()) {
            val helper = GpsHelper(activity!!)
            helper.isGpsEnabled()
        } else {
            false
        }
    }

    private fun requestLocationSettings() {
        activity?.let {
            // The callback stores the outcome and hides the spinner on failure; it does not start
            // a location fetch itself.
            GpsHelper(it).enableGps(object : GpsHelper.GpsResultCallback {
                override fun onResult(isSuccess: Boolean) {
                    locationPermissionsGranted = isSuccess
                    if (!isSuccess) hideLoadingIndicator()
                }
            })
        }
    }

    private fun requestLocationPermission() {
        // Asks only when the permission is missing, so a tap while it is held does nothing.
        if (!LocationPermissions.hasLocationPermission(activity!!)) {
            LocationPermissions.requestLocationPermission(activity!!)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1337 triggers a re-check; results for other codes are ignored.
        when(requestCode) {
            1337 -> {
                presenter.updatePermissionState(activity!!)
            }
        }
    }

    override fun injectAppComponent(appComponent: AppComponent) {
        appComponent.injectNearbyConnectorsView(this)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Shown before any request. showConnectors, showNoConnectors, a denied permission and a
        // failed GPS request each hide it again.
        showLoadingIndicator()
        // Must run before any refresh, so that a token cancelled by an earlier onDetach is
        // replaced instead of reused.
        presenter.resetCancellationToken()

        // Starts the load chain: the presenter replies with showLocationPermissionState, which
        // runs refreshConnectors on a grant.
        presenter.updatePermissionState(activity!!)

        swipeContainer.setOnRefreshListener {
            // A refresh needs both permission and GPS. Without them, the refresh animation stops
            // at once and only a log line is written.
            if (isLocationAvailable()) {
                presenter.refreshLocation(activity!!)
            } else {
                CrashReporter.instance.log("Swipe to refresh location, no GPS or permissions")
                swipeContainer.isRefreshing = false
            }
        }
        resources?.let {
            val colorAccend = it.getColor(R.color.colorAccent)
            swipeContainer.setColorSchemeColors(colorAccend)
        }
        permissionsRequestButton.setOnClickListener {
            requestLocationPermission()
        }
        permissionsHelpQuestionText.setOnClickListener {
            // The help text opens ChargeActivity with no extras.
            startActivity(Intent(activity, ChargeActivity::class.java))
        }
    }

    override fun createPresenter(): NearbyConnectorsPresenter = nearbyConnectorsPresenterFactory.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedViewState).also {
            setupRecyclerView(it.findViewById(R.id.connectorsNearbyRecyclerView))
        }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)

        // Cancels a pending refreshLocation lookup; onViewBound resets the token on the next
        // binding.
        presenter.cancelRequests()
    }

    fun startCharging(connector: Connector) {
        val intent = Intent(activity, ChargeActivity::class.java)
        // The connector travels as JSON under "connector". "user_token" is added as true only when
        // a token is stored, so its absence marks a user without one.
        intent.putExtra("connector", connector.toJson())

        if (persistenceStorage.token != null) {
            intent.putExtra("user_token", true)
        }
        startActivity(intent)
    }

    override fun showConnectors(connectors: List<GetConnectorsQuery.Connector>) {
        // Maps the query results to list rows. A non-empty result also hides a no-connectors
        // message left by an earlier failure.
        val searchResults = SearchResultListMapper.toSearchResults(connectors)
        // An empty result shows the empty message and clears the adapter.
        noConnectorsNearbyConnectors.visibility = if (searchResults.isEmpty()) View.VISIBLE else View.GONE
        hideLoadingIndicator()
        adapter.setItems(searchResults)
    }

    override fun showLocationPermissionState(locationPermissionGranted: Boolean) {
        // A grant hides the prompt and starts loading. A denial shows the prompt and stops the
        // spinner, since no load will follow.
        pleaseAllowLocationDataConnectors.visibility =
            if (locationPermissionGranted) View.GONE else View.VISIBLE

        if (locationPermissionGranted) {
            refreshConnectors()
        } else {
            hideLoadingIndicator()
        }
    }

    override fun showNoConnectors() {
        // Shows the message and stops the spinner but leaves the adapter's previous items in
        // place.
        noConnectorsNearbyConnectors.visibility = View.VISIBLE
        hideLoadingIndicator()
    }

    fun showLoadingIndicator() {
        searchConnectorsNearbyProgress.visibility = View.VISIBLE
    }

    fun hideLoadingIndicator() {
        searchConnectorsNearbyProgress.visibility = View.GONE
        // Also ends a swipe-to-refresh animation, so both the initial load and a refresh finish
        // here.
        swipeContainer.isRefreshing = false
    }

    override fun onItemClick(listItem: NearbyConnectorDetails, position: Int) {
        // Only Available and Preparing connectors start a charge; taps on other statuses are
        // ignored.
        when (listItem.status) {
            ConnectorStatus.Available, ConnectorStatus.Preparing -> {
                startCharging(SearchResultMapper().map(listItem))
            }
            else -> {}
        }
    }
}
