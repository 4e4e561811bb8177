/*
 * Runs the home screen as a Conductor controller: a Google map of clustered charging stations, a
 * bottom sheet with details of the selected station, and a charge button whose look and action
 * follow the presenter's transaction state. onCreateView starts the asynchronous map load and sets
 * up the sheet, and onMapReady then builds the cluster manager and asks the presenter to load
 * stations. The presenter calls back into the HomeView methods here, such as showChargers,
 * showNearbyPoints and setViewState. Marker clicks flow through onMarkerClick to
 * selectChargePoint, which asks the presenter for connectors and fills the sheet. The selection
 * fields (selectedMarker, lastClickedMarker, sheetAnimator, infoWindow) are shared by select and
 * hide, and sheetBehavior must be set in onCreateView before any of them run.
 */
package se.melvetro.bee.ui.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appolica.interactiveinfowindow.InfoWindow
import com.appolica.interactiveinfowindow.InfoWindowManager
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout
import com.bluelinelabs.conductor.RouterTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.RangeSlider
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.stripe.android.view.PaymentMethodsActivityStarter
import java.lang.ref.WeakReference
import javax.inject.Inject
import se.melvetro.bee.LocationsQuery
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.ConnectorsByLocationQuery.Connector as ConnectorResponse
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.custom.MarkerRenderer as ChargePointRenderer
import se.melvetro.bee.custom.RecyclerAdapter
import se.melvetro.bee.custom.SearchResultAdapter
import se.melvetro.bee.firebase.config.models.InfoMessage
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.model.ChargingStation
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.mapper.HomeItemMapper
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.ui.charge.ChargeActivity
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsViewController
import se.melvetro.bee.ui.components.ChargePointsFragment as ChargePointListFragment
import se.melvetro.bee.ui.components.ConnectorStatus
import se.melvetro.bee.ui.components.ConnectorType
import se.melvetro.bee.ui.components.CountryCode
import se.melvetro.bee.ui.components.DelayAutoCompleteTextView
import se.melvetro.bee.ui.components.DividerDecoration
import se.melvetro.bee.ui.help.HelpActivity
import se.melvetro.bee.ui.home.chargers.CapacityAdapter
import se.melvetro.bee.ui.home.chargers.ChargerDetailsAdapter
import se.melvetro.bee.ui.home.chargers.ConnectorDetails
import se.melvetro.bee.ui.home.chargers.HomeState
import se.melvetro.bee.ui.home.chargers.IconAdapter
import se.melvetro.bee.ui.news.ProductTour
import se.melvetro.bee.ui.profile.ProfileActivity
import se.melvetro.bee.ui.profile.edit.EditProfileViewController
import se.melvetro.bee.ui.profile.invoices.InvoicesViewController
import se.melvetro.bee.util.ConnectorTypeMapper
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.LocationPermissions
import se.melvetro.bee.util.LogoutManager
import se.melvetro.bee.util.MapUtils
import se.melvetro.bee.util.OperatorMapper
import se.melvetro.bee.util.SdkVersions
import se.melvetro.bee.util.mapping.ChargerDetailsMapper
import se.melvetro.bee.util.mapping.ChargerGroupMapper
import se.melvetro.bee.util.mapping.ConnectorCodeMapper
import se.melvetro.bee.util.mapping.LocationMapper
import se.melvetro.bee.util.safeLet

/**
 * appMode picks the branch taken in onAttach and what the toggle button does: profile for
 * REGISTERED, logout otherwise.
 */
class HomeViewController(private val appMode: RegistrationState) :
    BaseController<HomeView, HomePresenter>(), HomeView, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, HomeSheetCallbacks,
    RecyclerAdapter.ItemClickListener<ConnectorDetails>, GoogleMap.OnMapClickListener {

    /**
     * The no-argument constructor treats the user as registered.
     */
    constructor() : this(RegistrationState.REGISTERED)

    @Inject
    lateinit var navigationUtil: LogoutManager

    @Inject
    lateinit var homePresenterFactory: HomeViewFactory

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    /**
     * Created in onMapReady and set back to null in onDestroyView, so every use goes through a
     * safe call and does nothing before the map exists.
     */
    internal var clusterManager: ClusterManager<ChargingStation>? = null
    private var googleMap: GoogleMap? = null
    internal var infoWindow: InfoWindow? = null
    internal var infoWindowManager: InfoWindowManager? = null
    /**
     * Marker whose station currently fills the bottom sheet; null means no selection, and
     * hideBottomSheet uses that to return early.
     */
    private var selectedMarker: Marker? = null
    /**
     * Compared in onMarkerClick so that a second tap on the same marker closes the sheet instead
     * of reselecting it.
     */
    private var lastClickedMarker: Marker? = null
    /**
     * Animator that enlarges the selected marker; reversing it shrinks the marker back when the
     * selection changes or the sheet closes.
     */
    private var sheetAnimator: ValueAnimator? = null
    /**
     * lateinit, assigned in setupBottomSheet during onCreateView; handleBack, hideBottomSheet and
     * onDestroy throw if they run before that.
     */
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Keeps the marker, animator and info window in step when the user swipes the sheet
            // away instead of tapping the map.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                hideBottomSheet()
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Updated by CameraMoveListener on every camera move.
     */
    internal var currentZoom: Float? = null
    /**
     * Distance in metres, as SphericalUtil measures it; it is passed to the renderer and also
     * decides in handleClusterClick whether stations count as stacked.
     */
    private val clusterDistance: Double = 2.0
    /**
     * Stacked stations open as a list only at this zoom or closer; further out, the cluster click
     * falls through to the default map handling.
     */
    private val clusterZoomThreshold: Double = 12.0

    /**
     * Unfiltered stations from the last showChargers call, kept so showMapContent can refilter
     * them without a reload.
     */
    private var chargePoints: List<ChargingStation>? = null
    private var locations: List<LocationsQuery.AllLocation>? = null
    /**
     * An empty string means no active transaction; the charge button's click handler relies on
     * that to choose between the nearby list and ChargeActivity.
     */
    private var transactionId: String = ""
    private var directPayment: Boolean = false
    private var searchAdapter: SearchResultAdapter? = null

    private var chargeBlockedPopup: PopupWindow? = null
    /**
     * Records which blocked state the cached popup was built for, so showChargeBlockedPopup can
     * rebuild it when the reason changes.
     */
    private var chargeBlockedPopupState: HomeState? = null

    private val connectorsAdapter = CapacityAdapter()
    private val connectorIconsAdapter: IconAdapter = IconAdapter()
    private val chargerDetailsAdapter: ChargerDetailsAdapter = ChargerDetailsAdapter(this)

    /**
     * Every popup created here is added to this list so that onDetach can dismiss them all;
     * dismissInfoMessage also searches it by tag.
     */
    private val popupWindows: MutableList<PopupWindow> = mutableListOf()

    private fun resetChargeButton() {
        // Puts the button back into its locked, disabled look; the blocked and processing states
        // of setViewState call this.
        val chargeButton: MaterialButton = view!!.findViewById(ViewIds.charge_button)
        chargeButton.setText(activity?.getString(R.string.home_charge_button))
        chargeButton.setBackgroundTintList(
            ContextCompat.getColorStateList(
                activity!!,
                R.color.transparent
            )
        )

        val chargeButtonBackground: Drawable? =
            ContextCompat.getDrawable(chargeButton.context, R.drawable.ic_lock2_background)
        // If the drawable is missing, the method returns here, leaving the text changed but
        // transactionId and the enabled flag untouched.
        val chargeButtonBackgroundBitmap: Bitmap? =
            chargeButtonBackground?.toBitmap() ?: return
        val chargeButtonCornerRadiusDrawable: RoundedBitmapDrawable =
            RoundedBitmapDrawableFactory.create(
                chargeButton.resources, chargeButtonBackgroundBitmap
            )

        // Radius is half the longer side, for example 120×48 px gives 60; before layout both sides
        // are 0 and the corners stay square.
        chargeButtonCornerRadiusDrawable.cornerRadius =
            Math.max(chargeButton.width, chargeButton.height) / 2.0F

        chargeButton.setIcon(chargeButtonCornerRadiusDrawable)

        // Clearing the id makes the next click on an enabled button open the nearby list instead
        // of ChargeActivity.
        transactionId = ""
        chargeButton.isEnabled = false
    }

    internal fun startPaymentMethods() {
        // Launches the payment method picker for a result; this controller does not handle that
        // result.
        activity?.let { PaymentMethodsActivityStarter(it).startForResult(PaymentMethodsActivityStarter.Args.Builder().build()) }
    }

    private fun showNearbyConnectors() {
        // The tag lets the router find or pop this controller later by name.
        router.pushController(
            RouterTransaction.with(NearbyConnectorsViewController())
                .tag("nearby_connectors")
                .pushChangeHandler(com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
                .popChangeHandler(com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
        )
    }

    /**
     * Passes the stored transaction and payment flag, so this is only reached while transactionId
     * is non-empty.
     */
    private fun openChargeActivity() {
        val intent = Intent(activity, ChargeActivity::class.java)
        intent.putExtra("transaction_id", transactionId)
        intent.putExtra("direct_payment", directPayment)
        startActivity(intent)
    }

    /**
     * Casts the host to BaseActivity and throws a ClassCastException if it is a different
     * activity.
     */
    internal fun openEditProfile() {
        (activity as BaseActivity).pushController(
            EditProfileViewController(),
            "edit_profile",
            com.bluelinelabs.conductor.changehandler.VerticalChangeHandler()
        )
    }

    private fun openHelp() {
        startActivity(Intent(activity, HelpActivity::class.java))
    }

    internal fun openInvoices() {
        (activity as BaseActivity).pushController(
            InvoicesViewController(),
            "invoices",
            com.bluelinelabs.conductor.changehandler.VerticalChangeHandler()
        )
    }

    internal fun openProfile() {
        startActivity(Intent(activity, ProfileActivity::class.java))
    }

    private fun setupBottomSheet(bottomSheet: ConstraintLayout) {
        val currentActivity = activity

        currentActivity?.let { activity ->
            bottomSheet.setOnTouchListener(ConsumeTouchListener)

            val toggleSheetSizeButton =
                bottomSheet.findViewById<ImageView>(ViewIds.grow_shrink_sheet_button)
            toggleSheetSizeButton.setOnClickListener(
                BottomSheetToggleListener(activity, this, bottomSheet)
            )

            val connectorsRecycler = bottomSheet.findViewById<RecyclerView>(ViewIds.bottomSheetAvailableConnectorsList)
            val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            connectorsRecycler.layoutManager = layoutManager
            connectorsRecycler.adapter = connectorsAdapter

            val dividerDecoration = DividerDecoration(activity, RecyclerView.HORIZONTAL)
            // The 50 px top and bottom insets shorten each vertical divider between capacity
            // items.
            val verticalDividerDrawable = ContextCompat.getDrawable(activity, R.drawable.divider_gray_vertical)?.let { drawable ->
                InsetDrawable(drawable, 0, 50, 0, 50)
            }
            verticalDividerDrawable?.let { insetDrawable ->
                dividerDecoration.setDrawable(insetDrawable)
            }
            connectorsRecycler.addItemDecoration(dividerDecoration)

            val connectorIcons = bottomSheet.findViewById<RecyclerView>(ViewIds.bottomSheetAvailableConnectorIcons)
            connectorIcons.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            connectorIcons.adapter = connectorIconsAdapter

            val chargeDetailsRecycler: RecyclerView = bottomSheet.findViewById(
                ViewIds.bottomSheetChargerDetails
            )
            chargeDetailsRecycler.layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )
            chargeDetailsRecycler.adapter = chargerDetailsAdapter
        }

        // The sheet must be a direct child of a CoordinatorLayout with a BottomSheetBehavior set
        // in the layout, or this cast throws.
        sheetBehavior = (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams)
            .behavior as BottomSheetBehavior<*>
        // Starts hidden; selectChargePoint and populateBottomSheet collapse it to show it.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        sheetBehavior.addBottomSheetCallback(sheetCallback)
    }

    private fun initMap(mapView: MapView) {
        // No saved bundle is passed here, so the map's own saved state is not restored at
        // creation.
        mapView.onCreate(null)
        // onMapReady on this controller runs later, once the map is available; nothing map-related
        // can happen before then.
        mapView.getMapAsync(this)
    }

    private fun applyMapStyle() {
        // Loads the style from a raw resource and applies it, then turns off the toolbar and
        // compass overlays.
        val styleJson = MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style)
        googleMap?.apply {
            setMapStyle(styleJson)
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isCompassEnabled = false
        }
    }

    /**
     * Checks every ordered pair of stations in the cluster, O(n²), and stops at the first pair
     * closer than clusterDistance. For example, two stations 1.5 m apart at zoom 14 open the list;
     * at zoom 10 it returns false. A null cluster or one with no close pair also returns false,
     * which lets the map run its default marker handling.
     */
    private fun handleClusterClick(cluster: Cluster<ChargingStation>?, marker: Marker): Boolean {
        // Capture the points composing the cluster being clicked, and if any are within
        // `clusterDistance`, open a list of them.
        cluster?.items?.forEach { first ->
            cluster.items.forEach {
                if (first != it) {
                    if (SphericalUtil.computeDistanceBetween(first.position,
                            it.position
                        ) < clusterDistance
                    ) {
                        // Check zoom level
                        val zoomLevel = googleMap?.cameraPosition?.zoom ?: 0f
                        // With no camera position the zoom counts as 0, which never passes the
                        // threshold.
                        if (zoomLevel >= clusterZoomThreshold)
                        {
                            // Closes any open sheet and info window first so that only the list is
                            // visible.
                            hideBottomSheet()

                            infoWindowManager?.let { iwm ->
                                val lowerMargin = activity?.resources?.getDimension(
                                    R.dimen.large_spacing)?.toInt() ?: 0
                                // Anchors the list window above the marker, lifted by the large
                                // spacing dimension, or by 0 if there is no activity.
                                val position = InfoWindow.MarkerSpecification(0, lowerMargin)

                                val items = cluster.items?.toList() ?: listOf()
                                // The list holds every station in the cluster, not just the close
                                // pair.
                                val fragment = ChargePointListFragment.newInstance(items)
                                // Picking a row reselects by locationId inside the same cluster
                                // marker, the path in selectChargePoint that uses getCluster.
                                fragment.setListener {
                                    selectChargePoint(marker, clusterManager?.renderer as ChargePointRenderer,
                                        it)
                                }

                                infoWindow = InfoWindow(marker, position, fragment)
                                iwm.show(infoWindow, true)
                            }

                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * Reverses any previous marker enlargement, closes the list window and empties the three
     * adapters before loading the new station. Without a locationId the marker must be a single
     * station; with one, the station is looked up in the marker's cluster. If no station is found,
     * the old selection, sheet state and selectedMarker are left as they were.
     */
    internal fun selectChargePoint(marker: Marker?, renderer: ChargePointRenderer, locationId: String? = null) {
        sheetAnimator?.reverse()
        sheetAnimator = null

        infoWindow?.let { iw ->
            infoWindowManager?.hide(iw, true)
            infoWindow = null
        }

        connectorsAdapter.setItems(listOf())
        connectorIconsAdapter.setItems(listOf())
        chargerDetailsAdapter.setItems(listOf())

        val chargePoint: ChargingStation? = if (locationId == null) {
            renderer.getClusterItem(marker)
        } else {
            renderer.getCluster(marker)?.items?.find { it.locationId == locationId }
        }

        chargePoint?.let { point ->
            // Load the connector details of the selected charge point
            presenter?.selectChargePoint(point)
            val progressBar = view!!.findViewById<ProgressBar>(ViewIds.bottomSheetLoading)
            progressBar.visibility = View.VISIBLE

            val imageView = view!!.findViewById<ImageView>(ViewIds.bottomSheetOwnerLogo)
            // The logo is hidden until populateBottomSheet finds one for this operator.
            imageView.visibility = View.GONE

            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            val navigateButton = view!!.findViewById<MaterialButton>(ViewIds.navigate_button)
            navigateButton.setOnClickListener {
                // Navigation uses the station's own position, not the marker's, which for a list
                // pick can be a cluster marker.
                MapUtils.navigateTo(activity!!, point.position, point.locationInfo?.locationName())
            }

            selectedMarker = marker
            // Scale the marker we selected
            val animator = ValueAnimator.ofFloat(1.0f, 1.7f)
            animator.duration = 500
            animator.interpolator = AnticipateOvershootInterpolator()

            // Uses the !! operator, so this throws if the controller has no resources, for example
            // when detached from an activity.
            val scaledWidth = resources!!.getDimension(R.dimen.marker_width).toInt()
            val scaledHeight = resources!!.getDimension(R.dimen.marker_height).toInt()
            activity?.let { activity ->
                val baseMarkerIcon = ChargePointRenderer.createMarkerIcon(activity, point)
                // If no icon can be built, there is no animation, camera move or sheet content;
                // only the loading state set above remains.
                baseMarkerIcon?.let { markerIcon ->
                    val listener = MarkerScaleAnimatorListener(
                        markerIcon,
                        scaledWidth,
                        scaledHeight,
                        this,
                        point,
                        marker
                    )

                    animator.addUpdateListener(listener)
                    animator.start()
                    // Stored so the next selection or hideBottomSheet can call reverse on it and
                    // shrink the marker.
                    sheetAnimator = animator

                    // Centres the camera on the tapped marker over 400 ms; for a list pick that is
                    // the cluster marker.
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            marker?.position
                        ),
                        400, null
                    )

                    populateBottomSheet(point)
                }
            }
        }
    }

    /**
     * Fills the text fields synchronously, then loads the header image with Glide. Each text field
     * is hidden when its value is null or the literal string "NULL", while the postal code is
     * hidden when it is blank.
     */
    private fun populateBottomSheet(chargePoint: ChargingStation) {
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        CrashReporter.log("open_bottom_sheet")
        view!!.apply {
            // Sets title
            val title = findViewById<TextView>(ViewIds.bottomSheetTitle)
            title.text = chargePoint.title

            // Sets subtitle
            val subtitle = findViewById<TextView>(ViewIds.bottomSheetSubtitle)
            // Missing parts are passed as null to the format string, which renders them as "null".
            subtitle.text = activity?.getString(
                R.string.bottom_sheet_subtitle,
                chargePoint.locationInfo?.streetName(),
                chargePoint.locationInfo?.postalCode(),
                chargePoint.locationInfo?.city()
            )

            // Sets operator logo
            OperatorMapper.getLogo(chargePoint.operator)?.let {
                val imageView = findViewById<ImageView>(ViewIds.bottomSheetOwnerLogo)
                imageView.visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.bottomSheetOwnerLogo).setImageResource(it)
            } ?: run { findViewById<ImageView>(ViewIds.bottomSheetOwnerLogo).visibility = View.GONE }

            val address = chargePoint.locationInfo?.streetName()
            findViewById<TextView>(ViewIds.bottomSheetAddress).apply {
                visibility = if (address != null && address != "NULL") View.VISIBLE else View.GONE
                text = address
            }

            val city = chargePoint.locationInfo?.city()
            findViewById<TextView>(ViewIds.bottomSheetCity).apply {
                visibility = if (city != null && city != "NULL") View.VISIBLE else View.GONE
                text = city
            }

            val description = chargePoint.locationInfo?.description()
            findViewById<TextView>(ViewIds.bottomSheetDescription).apply {
                visibility = if (description != null && description != "NULL") View.VISIBLE else View.GONE
                text = description
            }

            val accessInfo = chargePoint.locationInfo?.accessInfo()
            findViewById<TextView>(ViewIds.bottomSheetAccessInfo).apply {
                visibility = if (accessInfo != null && accessInfo != "NULL") View.VISIBLE else View.GONE
                text = accessInfo
            }

            val postalCode = chargePoint.locationInfo?.postalCode()
            if (postalCode.isNullOrBlank()) {
                findViewById<TextView>(ViewIds.bottomSheetPostalCode).visibility = View.GONE
            } else {
                findViewById<TextView>(ViewIds.bottomSheetPostalCode).apply {
                    this.text = postalCode
                    visibility = View.VISIBLE
                }
            }

            // The house number is set without a visibility check, so a null value simply clears
            // the text.
            chargePoint.locationInfo?.houseNumber().let { houseNumber ->
                findViewById<TextView>(ViewIds.bottomSheetHouseNumber).apply {
                    this.text = houseNumber
                }
            }
        }

        view?.let { chargerSheet ->

            val gradientView = chargerSheet.findViewById<LinearLayout>(ViewIds.bottomSheetHeaderGradient)
            // The gradient is shown first and hidden only after an image actually loads, so a
            // missing or failed image leaves it visible.
            gradientView.visibility = View.VISIBLE

            // An empty URL list ends here; a null list skips this check and Glide receives a null
            // model.
            if (chargePoint.locationInfo?.pictureURLs()?.size == 0) {
                return
            }

            // This one known default image URL is treated like having no picture.
            if (chargePoint.locationInfo?.pictureURLs()?.get(0) ==
                "https://poiimages.example/locations/default.png"
            ) {
                return
            }

            Glide.with(chargerSheet)
                .load(chargePoint.locationInfo?.pictureURLs()?.get(0))
                .placeholder(R.drawable.gradient_all)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure itself, showing its error
                        // or placeholder drawable.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A real image now covers the header, so the gradient overlay is removed;
                        // false lets Glide still set the drawable.
                        chargerSheet.apply {
                            findViewById<LinearLayout>(
                                ViewIds.bottomSheetHeaderGradient
                            ).visibility = View.GONE
                        }
                        return false
                    }
                })
                .into(chargerSheet.findViewById<ImageView>(ViewIds.bottom_sheet_image))
        }
    }

    /**
     * On SDKs with runtime permissions it only requests permission when missing, and the result
     * comes back through onRequestPermissionsResult. On older SDKs it enables location directly.
     */
    private fun checkLocationPermission() {
        if (SdkVersions.requiresRuntimePermissions()) {
            val context = activity!!
            if (!LocationPermissions.hasLocationPermission(context)) {
                LocationPermissions.requestLocationPermission(context)
            }
        } else {
            enableMyLocation()
        }
    }

    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        // The lint warning is suppressed because this condition checks permission before
        // isMyLocationEnabled is set.
        if (LocationPermissions.hasLocationPermission(activity!!) || !SdkVersions.requiresRuntimePermissions()) {
            presenter?.moveToLastLocation(activity!!)
            googleMap?.isMyLocationEnabled = true
            googleMap?.apply {
                // The built-in button is hidden; fab_user_location plays its role.
                uiSettings?.isMyLocationButtonEnabled = false
            }
        }
    }

    /**
     * Closes the list window in all cases, but returns early when nothing is selected, so the
     * sheet can stay open without a selected marker. Otherwise it shrinks the marker, clears both
     * marker fields and hides the sheet.
     */
    private fun hideBottomSheet() {
        infoWindow?.let { iw ->
            infoWindowManager?.hide(iw, true)
            infoWindow = null
        }

        if (selectedMarker == null) {
            return
        }

        sheetAnimator?.reverse()
        sheetAnimator = null
        selectedMarker = null
        lastClickedMarker = null

        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Keeps a station if at least one of its connectors matches the type, country and capacity
     * range together, and it is not roaming unless all operators are included. A null type or
     * country filter means no restriction. A null or non-numeric capacity never matches, and
     * stations with null connectors are dropped. For example, connectors of 22 and 150 kW with a
     * 50–200 range keep the station through the 150 kW one.
     */
    private fun filterChargePoints(
        points: List<ChargingStation>,
        filters: List<ConnectorType>?,
        countryFilters: List<CountryCode>?,
        includeAllOperators: Boolean,
        minCapacityValue: Double,
        maxCapacityValue: Double
    ): ArrayList<ChargingStation> {
        val list = ArrayList<ChargingStation>()
        for (point in points) {
            point.connectors?.forEach { connector ->
                val typeMatches = filters?.contains(ConnectorTypeMapper.fromString(connector.variant())) ?: true
                // The country list is rebuilt for every connector; the result is the same for all
                // connectors of one station.
                val countryMatches = countryFilters?.map { it.toCountryCodeString() }
                    ?.contains(point.countryCode) ?: true
                val capacity = connector.capacity()?.toDoubleOrNull()
                val capacityMatches = capacity != null &&
                        capacity >= minCapacityValue && capacity <= maxCapacityValue

                if (typeMatches && countryMatches && capacityMatches &&
                    (includeAllOperators || point.isRoaming == false)
                ) {
                    // Guards against adding a station once per matching connector; this is a
                    // linear search through the list built so far.
                    if (point !in list) list.add(point)
                }
            }
        }
        return list
    }

    override val toolbarType: ToolbarType get() = ToolbarType.GONE

    /**
     * Maps the presenter's state onto the charge button. Pending enables it with the charge icon
     * and no transaction; TransactionState enables it with the transaction id, so a click opens
     * ChargeActivity. Success, Failure and Cancelled lock it and show the blocked popup, and
     * Processing only locks it. A missing drawable triggers an early return that skips the popup
     * dismissal and the invalidate at the end.
     */
    override fun setViewState(state: HomeState) {
        val chargeButton: MaterialButton = view!!.findViewById(ViewIds.charge_button)

        if (state is HomeState.Pending) {
            chargeButton.text = activity?.getString(R.string.home_charge_button)
            chargeButton.backgroundTintList =
                ContextCompat.getColorStateList(activity!!, R.color.transparent)

            val chargeButtonBackground: Drawable? = ContextCompat.getDrawable(chargeButton.context, R.drawable.ic_charge_button)
            val chargeButtonBackgroundBitmap: Bitmap? =
                chargeButtonBackground?.toBitmap() ?: return
            val chargeButtonCornerRadiusDrawable: RoundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(
                    chargeButton.resources, chargeButtonBackgroundBitmap
                )

            chargeButtonCornerRadiusDrawable.cornerRadius =
                Math.max(chargeButton.width, chargeButton.height) / 2.0F

            chargeButton.setIcon(chargeButtonCornerRadiusDrawable)

            chargeButton.isEnabled = true
            transactionId = ""

            chargeBlockedPopup?.dismiss()
        } else if (state is HomeState.TransactionState) {
            // Kept for openChargeActivity, which passes it as the direct_payment extra.
            directPayment = state.authorized

            activity?.let {
                // Asks the presenter for another state update, passing 30000; cancelStateUpdate in
                // onDetach is the matching stop call.
                presenter.updateHomeState(30000)
            }

            chargeButton.text = activity?.getString(R.string.transaction_status_started)

            val chargeButtonBackground: Drawable? =
                ContextCompat.getDrawable(
                    chargeButton.context,
                    R.drawable.ic_keyboard_arrow_up_background
                )
            val chargeButtonBackgroundBitmap: Bitmap? =
                chargeButtonBackground?.toBitmap() ?: return
            val chargeButtonCornerRadiusDrawable: RoundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(
                    chargeButton.resources, chargeButtonBackgroundBitmap
                )

            chargeButtonCornerRadiusDrawable.cornerRadius =
                Math.max(chargeButton.width, chargeButton.height) / 2.0F

            chargeButton.setIcon(chargeButtonCornerRadiusDrawable)

            transactionId = state.externalTransactionId
            chargeButton.isEnabled = true

            chargeBlockedPopup?.dismiss()
        } else if (state is HomeState.Success ||
                   state is HomeState.Failure ||
                   state is HomeState.Cancelled) {
            resetChargeButton()
            showChargeBlockedPopup(state)
        } else if (state is HomeState.Processing) {
            resetChargeButton()
        }

        chargeButton.invalidate()
    }

    /**
     * Picks the message from the state: Success, Failure and Cancelled each have one, and the tap
     * action opens the screen paired with that message. Any other state gives a null message, so
     * no popup is built. The popup is shown only when one exists and is not already showing.
     */
    private fun showChargeBlockedPopup(blockedState: HomeState) {
        val showUnverifiedPopup = blockedState is HomeState.Success
        val showUnpaidInvoicePopup = blockedState is HomeState.Failure
        val showPaymentMissingPopup = blockedState is HomeState.Cancelled

        val infoMessageId = when {
            showUnverifiedPopup     -> R.string.home_charge_blocked_unverified_email_message
            showUnpaidInvoicePopup  -> R.string.home_charge_blocked_unpaid_invoice_message
            showPaymentMissingPopup -> R.string.home_charge_blocked_missing_default_payment
            else                    -> null
        }

        // The popup is reused while the blocked reason stays the same. A new reason rebuilds it,
        // so its message and click action match the current blocked state.
        if (chargeBlockedPopup != null && chargeBlockedPopupState?.javaClass != blockedState.javaClass) {
            chargeBlockedPopup?.let {
                it.dismiss()
                popupWindows.remove(it)
            }
            chargeBlockedPopup = null
        }
        if (chargeBlockedPopup == null) {
            activity?.let { context ->
                val popup = infoMessageId?.let { messageId ->
                    DialogHelper.createMessagePopup(
                        context, R.string.home_charge_blocked_popup_title, messageId,
                        R.drawable.ic_lock2_orange,
                        {
                            when (blockedState) {
                                is HomeState.Success -> openEditProfile()
                                is HomeState.Failure -> openInvoices()
                                is HomeState.Cancelled -> startPaymentMethods()
                                else -> {
                                }
                            }
                        },
                        null, null
                    )
                }
                popup?.let { popupWindows.add(it) }
                chargeBlockedPopup = popup
                // Recorded even when no popup was built, so the same state later will not try to
                // build one again.
                chargeBlockedPopupState = blockedState
            }
        }

        view?.let {
            // A null popup counts as showing, which skips the !! call below.
            if (!(chargeBlockedPopup?.isShowing ?: true)) {
                DialogHelper.show(chargeBlockedPopup!!, it)
            }
        }
    }

    override fun moveToDefaultArea() {
        googleMap?.let {
            MapUtils.moveToDefaultArea(it)
        }
    }

    override fun moveCameraTo(coords: LatLng) {
        // Nothing moves until onMapReady has stored the map.
        googleMap?.let { map ->
            safeLet(activity, chargePoints) { _, _ ->
                MapUtils.moveCamera(map, coords)
            } ?: MapUtils.moveCamera(map, coords)
        }
    }

    /**
     * Builds the view, starts the map load and sets up the sheet, then registers this controller
     * with the host and attaches the info window manager to the map container. The host must be a
     * HomeActivity, or the cast throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedViewState)

        val mapView: MapView = view.findViewById(R.id.mapView)
        initMap(mapView)

        val bottomSheet: ConstraintLayout = view.findViewById(R.id.homeBottomSheet)
        setupBottomSheet(bottomSheet)

        val activity = activity!!

        (activity as HomeActivity).presenter = this

        // onRestoreInstanceState attaches this manager again with the real saved bundle.
        infoWindowManager =
            (activity as? HomeActivity)?.supportFragmentManager?.let { InfoWindowManager(it) }
        infoWindowManager?.onParentViewCreated(
            view.findViewById<TouchInterceptFrameLayout>(R.id.mapContainer),
            Bundle.EMPTY
        )

        return view
    }

    /**
     * Rebuilds the map from the stored stations with the given filters and saves those filters as
     * the new defaults, which showChargers reads later. If no stations have been loaded yet, the
     * map is just cleared. The cluster() call makes the cluster manager redraw after its items
     * change.
     */
    override fun showMapContent(connectorTypeFilters: ArrayList<ConnectorType>,
                              countryFilters: ArrayList<CountryCode>,
                              includeAllOperators: Boolean,
                              minValue: Double, maxValue: Double) {
        clusterManager?.clearItems()

        val filteredChargePoints = chargePoints?.let {
            filterChargePoints(it, connectorTypeFilters, countryFilters, includeAllOperators,
                    minValue, maxValue)
        }

        persistenceStorage.setDefaultConnectorTypeFilter(connectorTypeFilters)
        persistenceStorage.setDefaultCountryFilters(countryFilters)
        persistenceStorage.setOtherOperatorsFilter(includeAllOperators)
        persistenceStorage.setMinPowerFilter(minValue)
        persistenceStorage.setMaxPowerFilter(maxValue)

        filteredChargePoints?.let { clusterManager?.addItems(it) }
        clusterManager?.cluster()
    }

    /**
     * Moves the slider's bounds to the new range and clamps the current thumbs into it. Without a
     * slider the thumbs default to 0 and 200. For example, thumbs at 10 and 180 with a new range
     * of 22–150 become 22 and 150. The labels show the range bounds, not the thumb values.
     */
    override fun setPowerRange(minPower: Double, maxPower: Double) {
        var min = activity?.findViewById<RangeSlider>(ViewIds.fragment_home_capacity_filter)
            ?.values?.get(0) ?: 0f
        var max = activity?.findViewById<RangeSlider>(ViewIds.fragment_home_capacity_filter)
            ?.values?.get(1) ?: 200f
        if (min < minPower.toFloat()) {
            min = minPower.toFloat()
        }

        if (max > maxPower.toFloat()) {
            max = maxPower.toFloat()
        }

        activity?.findViewById<RangeSlider>(ViewIds.fragment_home_capacity_filter)
            ?.valueFrom = minPower.toFloat()
        activity?.findViewById<RangeSlider>(ViewIds.fragment_home_capacity_filter)
            ?.valueTo = maxPower.toFloat()
        activity?.findViewById<RangeSlider>(ViewIds.fragment_home_capacity_filter)
            ?.values = listOf(min, max)

        activity?.findViewById<TextView>(ViewIds.text_min_value)?.text = minPower.toInt().toString()
        activity?.findViewById<TextView>(ViewIds.text_max_value)?.text = maxPower.toInt().toString()
    }

    /**
     * A true flag hides the matching control and resets its saved filter: operators off, and power
     * reset to 0–160. A false flag only shows the control again.
     */
    override fun setMapControls(capacity: Boolean, otherOperators: Boolean) {
        if (otherOperators) {
            (activity?.findViewById<SwitchCompat>(ViewIds.switch_other_operators) as CompoundButton?)?.visibility = View.GONE
            persistenceStorage.setOtherOperatorsFilter(false)
        } else {
            (activity?.findViewById<SwitchCompat>(ViewIds.switch_other_operators) as CompoundButton?)?.visibility = View.VISIBLE
        }

        if (capacity) {
            (activity?.findViewById<ConstraintLayout>(ViewIds.layout_capacity) as ViewGroup?)?.visibility = View.GONE
            persistenceStorage.setMinPowerFilter(0.0)
            persistenceStorage.setMaxPowerFilter(160.0)
        } else {
            (activity?.findViewById<ConstraintLayout>(ViewIds.layout_capacity) as ViewGroup?)?.visibility = View.VISIBLE
        }
    }

    /**
     * Back first closes a visible sheet, including a collapsed one, and only passes on to the
     * router when the sheet is hidden.
     */
    override fun handleBack(): Boolean {
        return if (sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            hideBottomSheet()
            true
        } else {
            super.handleBack()
        }
    }

    /**
     * This controller treats the presenter's hideProgress as closing the sheet and selection.
     */
    override fun hideProgress() = hideBottomSheet()

    /**
     * Runs once the async map load finishes, and creates everything that needs the map: the info
     * window link, the cluster manager and renderer, the listeners and the style. Only then does
     * it ask the presenter to load stations, so showChargers finds a cluster manager to fill.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        infoWindowManager?.onMapReady(googleMap)

        this.googleMap?.let { map ->
            clusterManager = ClusterManager<ChargingStation>(activity?.applicationContext, map)
            clusterManager?.let { manager ->
                val renderer = ChargePointRenderer(WeakReference(activity!!), map,
                        clusterDistance, manager)
                manager.setRenderer(renderer)
            }

            // Marker clicks come to this controller, not to the cluster manager, and onMarkerClick
            // uses the renderer to map each marker to a station or cluster.
            map.setOnMarkerClickListener(this)
            map.setOnMapClickListener(this)
            // The cluster manager reclusters whenever the camera stops moving.
            map.setOnCameraIdleListener(clusterManager)
            map.setOnCameraMoveListener(CameraMoveListener(map, this))

            enableMyLocation()

            applyMapStyle()

            presenter.reloadStations()
            presenter.showInfoMessageIfDue()
        }
    }

    /**
     * A single-station marker toggles: first tap selects it, a second tap on the same marker hides
     * the sheet. Anything else is treated as a cluster. The cast throws if the renderer is not
     * ChargePointRenderer.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val renderer = clusterManager?.renderer as ChargePointRenderer
        if (renderer.getClusterItem(marker) != null) {
            if (marker != lastClickedMarker) {
                selectChargePoint(marker, renderer)
            } else {
                hideBottomSheet()
            }

            // After a successful select this holds the tapped marker; after a hide selectedMarker
            // is null, so the next tap selects again.
            lastClickedMarker = selectedMarker
            return true
        }

        return handleClusterClick(renderer.getCluster(marker), marker)
    }

    // Handle request for permission resolution.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location permission request
        if (requestCode == 1337) {
            val context = activity!!
            if (LocationPermissions.hasLocationPermission(context)) {
                enableMyLocation()
            }
        }
    }

    /**
     * Fills the sheet's capacity list, icon row and charger details from the loaded connectors,
     * then removes the loading bar shown by selectChargePoint.
     */
    override fun showNearbyPoints(connectors: List<ConnectorResponse>, chargePointItem: ChargingStation) {
        val power = ChargerGroupMapper.groupByPower(connectors)

        val connectorIcons = ConnectorCodeMapper.toConnectorCodes(connectors)

        val location = LocationMapper().toLocation(chargePointItem.locationInfo, chargePointItem.locationId)
        val chargers = ChargerDetailsMapper().buildHomeItems(connectors, location)

        val showList = power.isNotEmpty()
        view!!.findViewById<RecyclerView>(ViewIds.bottomSheetAvailableConnectorIcons).visibility =
                if (showList) View.VISIBLE else View.GONE
        view!!.findViewById<RecyclerView>(ViewIds.bottomSheetAvailableConnectorsList).visibility =
                if (showList) View.VISIBLE else View.GONE

        connectorsAdapter.setItems(power)
        connectorIconsAdapter.setItems(connectorIcons)
        // These later assignments are final: the capacity list follows the power groups and the
        // icon row follows the icon list. For example, power groups with no icons leave the icons
        // hidden.
        view!!.findViewById<RecyclerView>(ViewIds.bottomSheetAvailableConnectorsList).visibility = if (power.isNotEmpty()) View.VISIBLE else View.GONE
        view!!.findViewById<RecyclerView>(ViewIds.bottomSheetAvailableConnectorIcons).visibility = if (connectorIcons.isNotEmpty()) View.VISIBLE else View.GONE

        chargerDetailsAdapter.setItems(chargers)
        val chargeDetailsRecycler: RecyclerView = view!!.findViewById(
                ViewIds.bottomSheetChargerDetails
        )
        chargeDetailsRecycler.visibility = if (chargers.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Done loading, remove the blocking progress bar.
        view!!.findViewById<ProgressBar>(ViewIds.bottomSheetLoading).
                visibility = View.INVISIBLE
    }

    /**
     * Only available or preparing connectors start charging; taps on any other status are ignored.
     */
    override fun onItemClick(listItem: ConnectorDetails, position: Int) {
        val status = listItem.status

        when (status) {
            ConnectorStatus.Available, ConnectorStatus.Preparing -> {
                startChargingWithConnector(HomeItemMapper().map(listItem))
            }

            else -> {
            }
        }
    }

    /**
     * The connector is passed as JSON. The user_token extra is added, as true, only when a token
     * is stored, and is absent otherwise.
     */
    private fun startChargingWithConnector(connector: Connector) {
        val intent = Intent(activity, ChargeActivity::class.java)
                .apply {
                    putExtra("connector", connector.toJson())

                    val savedToken = persistenceStorage.token
                    if (savedToken != null) {
                        putExtra("user_token", true)
                    }
                }

        startActivity(intent)
    }

    override fun onMapClick(p0: LatLng) {
        hideBottomSheet()
    }

    /**
     * The dismiss callback reads shownPopup, which is set just after creation, so a tap closes
     * this same popup.
     */
    override fun showInfoMessage(infoMessage: InfoMessage) {
        activity?.let {
            var shownPopup: PopupWindow? = null
            val popupWindow = DialogHelper.createInfoMessagePopup(it, null, infoMessage) {
                shownPopup?.dismiss()
            }
            popupWindows.add(popupWindow)
            // The tag lets dismissInfoMessage dismiss only info messages and leave other popups open.
            popupWindow.contentView.tag = "info_message"
            shownPopup = popupWindow

            // Anchored to the host activity's home layout, looked up on the activity rather than
            // on this controller's view.
            DialogHelper.show(popupWindow, it.findViewById<CoordinatorLayout>(ViewIds.homeLayout))
        }
    }

    /**
     * Zero hides the badge; above 99 it shows "99+", for example 120 shows "99+" and 42 shows
     * "42".
     */
    override fun showUnreadCount(unreadNotifications: Int) {
        view!!.findViewById<AppCompatTextView>(ViewIds.numberOfMessages).apply {
            visibility = if (unreadNotifications != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            text = if (unreadNotifications > 99) {
                "99+"
            } else {
                unreadNotifications.toString()
            }
        }
    }

    /**
     * ERROR and LOADING use !! on the view and throw if it is gone, while FINISHED uses safe
     * calls. A null error message id clears the error text.
     */
    override fun changeMapViewState(viewState: ContentState, errorMessageId: Int?) {
        when (viewState) {
            ContentState.ERROR -> {
                view!!.findViewById<ProgressBar>(ViewIds.mapProgress).
                        visibility = View.INVISIBLE

                view!!.findViewById<LinearLayout>(ViewIds.mapErrorContainer).visibility = View.VISIBLE
                view!!.findViewById<TextView>(ViewIds.mapErrorText).text =
                        errorMessageId?.let { activity?.getString(it) }
            }

            ContentState.LOADING -> {
                view!!.findViewById<LinearLayout>(ViewIds.mapErrorContainer).visibility = View.INVISIBLE
                view!!.findViewById<ProgressBar>(ViewIds.mapProgress).
                        visibility = View.VISIBLE
            }

            ContentState.FINISHED -> {
                view?.findViewById<ProgressBar>(ViewIds.mapProgress)?.
                        visibility = View.INVISIBLE

                view?.findViewById<LinearLayout>(ViewIds.mapErrorContainer)?.visibility = View.INVISIBLE
                view?.findViewById<FrameLayout>(ViewIds.mapView)?.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    /**
     * Saves the map and info window state into the controller's instance bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.findViewById<MapView>(ViewIds.mapView)?.onSaveInstanceState(outState)
        infoWindowManager?.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        infoWindowManager?.onParentViewCreated(
            view?.findViewById<TouchInterceptFrameLayout>(ViewIds.mapContainer),
            savedInstanceState
        )
    }

    /**
     * Nothing below runs while the product tour is showing, including the map resume and all click
     * listeners. Unregistered users get the pending button, a back-arrow toggle that logs out, an
     * unregistered popup and a state refresh. Registered users have their user and power range
     * loaded.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)

        if (ProductTour.isShowing(activity)) {
            return
        }

        view.findViewById<MapView>(ViewIds.mapView).onResume()

        if (appMode == RegistrationState.UNREGISTERED) {
            setViewState(HomeState.Pending)
            val context = activity!!
            // newDrawable plus mutate gives a private copy, so the colour filter does not tint
            // other users of the same resource.
            val drawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_arrow_back
                    )?.constantState?.newDrawable()
            drawable?.mutate()?.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_IN
            )
            val toggle: FloatingActionButton = view.findViewById(ViewIds.toggle)

            toggle.setImageDrawable(drawable)

            activity?.let {
                var loadedPopup: PopupWindow? = null
                val popup = DialogHelper.createUnregisteredPopup(it, null) {
                    loadedPopup?.dismiss()
                }
                popupWindows.add(popup)
                loadedPopup = popup

                DialogHelper.show(
                        popup,
                        view.findViewById<CoordinatorLayout>(ViewIds.homeLayout))
            }

            // The direct payment key is fetched only if none is stored yet.
            if (persistenceStorage.directPaymentKey == null) {
                presenter.fetchDirectPaymentKey()
            }

            presenter.updateHomeState()
        } else {
            activity?.let { presenter.fetchUser() }

            presenter.loadPowerRange()
        }

        activity?.let {
            presenter.checkAccountRemoval()
            presenter.watchUnreadCount()
        }

        view.findViewById<FloatingActionButton>(ViewIds.fab_navigation)
                .setOnClickListener {
                    (activity as HomeActivity).findViewById<DrawerLayout>(ViewIds.homeDrawerLayout).openDrawer(Gravity.START)
                }
        view.findViewById<FloatingActionButton>(ViewIds.fab_help)
                .setOnClickListener { openHelp() }

        view.findViewById<FloatingActionButton>(ViewIds.toggle)
                .setOnClickListener {
                    if (appMode == RegistrationState.REGISTERED) {
                        openProfile()
                    } else {
                        navigationUtil.logout(false)
                    }
                }

        view.findViewById<MaterialButton>(ViewIds.charge_button)
                .setOnClickListener {
                    // transactionId is set by setViewState: empty opens the nearby connector list,
                    // otherwise the active transaction opens.
                    if (transactionId.isEmpty()) {
                        showNearbyConnectors()
                    } else {
                        openChargeActivity()
                    }
                }

        view.findViewById<MaterialButton>(ViewIds.retry_button)
            .setOnClickListener {
                presenter.reloadStations()
            }

        view.findViewById<FloatingActionButton>(ViewIds.fab_user_location)
                .setOnClickListener {
                    // Uses !!, so a tap after the activity is gone throws.
                    if (LocationPermissions.hasLocationPermission(activity!!)) {
                        enableMyLocation()
                    } else {
                        checkLocationPermission()
                    }
                }

        searchAdapter = SearchResultAdapter(
            activity!!,
            R.layout.list_item_search, arrayListOf()
        )
        activity?.findViewById<DelayAutoCompleteTextView>(ViewIds.searchBox)?.setAdapter(searchAdapter)
    }

    /**
     * Saves the map state into the view bundle as well, alongside onSaveInstanceState.
     */
    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        view.findViewById<MapView>(ViewIds.mapView).onSaveInstanceState(outState)
    }

    /**
     * Pairs with onAttach: pauses the map, stops the presenter's state and unread updates, and
     * dismisses every tracked popup. It iterates over a copy of the list, and the list itself is
     * left as is.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        hideBottomSheet()
        view.findViewById<MapView>(ViewIds.mapView).onPause()
        presenter.cancelStateUpdate()
        presenter.stopUnreadCount()

        popupWindows.toList().forEach {
            it.dismiss()
        }
    }

    /**
     * clusterManager is cleared so later calls such as showChargers do nothing until onMapReady
     * builds a new one.
     */
    override fun onDestroyView(view: View) {
        view.findViewById<MapView>(ViewIds.mapView).onDestroy()
        hideBottomSheet()
        clusterManager = null
        super.onDestroyView(view)
    }

    /**
     * Removes the sheet callback added in setupBottomSheet.
     */
    override fun onDestroy() {
        super.onDestroy()
        infoWindowManager?.onDestroy()
        sheetBehavior.removeBottomSheetCallback(sheetCallback)
        view?.findViewById<MapView>(ViewIds.mapView)?.onDestroy()
    }

    override fun refreshState() {
        activity?.let {
            presenter.updateHomeState()
            presenter.applyMapControls()
        }
    }

    /**
     * A missing latitude or longitude returns from the whole method without moving the camera.
     */
    override fun showDetailItem(location: LocationsQuery.AllLocation?) {
        location?.let {
            val latLng = LatLng(
                it.coordinates()?.latitude() ?: return,
                it.coordinates()?.longitude() ?: return
            )

            googleMap?.let { map ->
                MapUtils.moveCamera(map, latLng)
            }
        }
    }

    /**
     * Dismisses only popups tagged by showInfoMessage; charge-blocked, unregistered and account
     * removal popups stay open.
     */
    override fun dismissInfoMessage() {
        val popups = popupWindows.toList()
        popups.forEach {
            if (it.contentView.tag != null && it.contentView.tag == "info_message") {
                it.dismiss()
            }
        }
    }

    /**
     * Stores the full list for later refiltering and adds the items that pass the saved filters.
     * Before onMapReady the cluster manager is null, so only the stored list is updated.
     */
    override fun showChargers(points: List<ChargingStation>, locations: List<LocationsQuery.AllLocation>?) {
        val defaultConnectorTypeFilters = persistenceStorage.getDefaultConnectorTypeFilters()
        val defaultCountryFilters = persistenceStorage.getDefaultCountryFilters()
        val otherOperatorsFilter = persistenceStorage.getOtherOperatorsFilter()
        val minPowerFilter = persistenceStorage.getMinPowerFilter()
        val maxPowerFilter = persistenceStorage.getMaxPowerFilter()

        chargePoints = points
        this.locations = locations

        clusterManager?.addItems(
            filterChargePoints(points, defaultConnectorTypeFilters, defaultCountryFilters,
                otherOperatorsFilter, minPowerFilter, maxPowerFilter)
        )
    }

    override fun showAccountRemovalNotice() {
        activity?.let {
            var shownPopup: PopupWindow? = null
            val popupWindow = DialogHelper.createAccountRemovalPopup(it, null) {
                shownPopup?.dismiss()
            }
            popupWindows.add(popupWindow)
            // This tag makes dismissInfoMessage skip this popup.
            popupWindow.contentView.tag = "account_removal"
            shownPopup = popupWindow

            DialogHelper.show(popupWindow, it.findViewById<CoordinatorLayout>(ViewIds.homeLayout))
        }
    }

    override fun injectAppComponent(component: AppComponent) {
        component.injectHomeView(this)
    }

    override val layoutId: Int get() = R.layout.controller_home

    /**
     * Called by the base controller; the factory field must be injected through injectAppComponent
     * first.
     */
    override fun createPresenter(): HomePresenter = homePresenterFactory.create()

    /**
    Callbacks/Listeners, Private/Holder Classes
     */

    private class MarkerScaleAnimatorListener(
        private val baseMarkerIcon: Bitmap,
        private val scaledWidth: Int,
        private val scaledHeight: Int,
        private val host: HomeViewController,
        private val chargePoint: ChargingStation,
        private val marker: Marker?
    ) : ValueAnimator.AnimatorUpdateListener {

        // Draws the icon at half the marker dimension times the animated value, so scale 1.0 gives
        // half size and 1.7 gives 0.85. For example, a 40 px width goes from 20 to 34 px. A new
        // bitmap is made on every frame, with filtering off.
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val size = (animation.animatedValue as Float)
            val iconScaleWidth = (scaledWidth * (size / 2f)).toInt()
            val iconScaleHeight = (scaledHeight * (size / 2f)).toInt()

            val scaledMarkerIcon = Bitmap.createScaledBitmap(
                    baseMarkerIcon, iconScaleWidth, iconScaleHeight, false
            )
            marker?.setIcon(BitmapDescriptorFactory.fromBitmap(scaledMarkerIcon))
        }
    }

    /**
     * Keeps host.currentZoom equal to the camera zoom while the camera moves.
     */
    private class CameraMoveListener(private val map: GoogleMap?,
                                     val host: HomeViewController) : GoogleMap.OnCameraMoveListener {
        override fun onCameraMove() {
            map?.cameraPosition?.zoom?.let {
                host.currentZoom = it
            }
        }
    }

    companion object {
        object ConsumeTouchListener : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                return true
            }
        }

        class BottomSheetToggleListener(private val activity: Activity,
                                        private val host: HomeViewController,
                                        private val bottomSheet: ConstraintLayout)
            : View.OnClickListener {

            /**
             * Collapsed goes to expanded, with the peek height set to the sheet height minus the
             * expand button and medium spacing. For example, 900 − 120 − 24 gives 756 px. Any
             * other state collapses back, with the peek height set to the collapsed height plus
             * large spacing.
             */
            override fun onClick(v: View?) {
                val behavior = host.sheetBehavior
                if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.peekHeight =
                            bottomSheet.height - activity.findViewById<Button>(ViewIds.charge_details_expand)
                                    .height - activity.resources.getDimension(
                                            R.dimen.medium_spacing).toInt()

                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    behavior.peekHeight = (activity.resources.getDimension(
                            R.dimen.bottom_sheet_collapsed_height) +
                            activity.resources.getDimension(
                                    R.dimen.large_spacing)).toInt()

                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }
}
