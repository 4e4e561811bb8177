package se.melvetro.bee.ui.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.storage.PersistenceStorage

val storage get() = PersistenceStorage(App.shared)

/**
 * Home in the foreground: its window shown and focused, as the window manager leaves a started
 * activity (Robolectric marks neither, and the search list opens only in a shown, focused window).
 */
fun launchHome(): HomeActivity {
    val controller = Robolectric.buildActivity(HomeActivity::class.java).setup().windowFocusChanged(true)
    launched += controller
    val home = controller.get()
    ReflectionHelpers.callInstanceMethod<Any>(home.window.decorView.parent, "dispatchAppVisibility",
        ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    shadowOf(Looper.getMainLooper()).idle()
    return home
}

private val launched = mutableListOf<ActivityController<HomeActivity>>()

/** Closes the Homes the test opened, which ends their checks of a running charge. */
fun closeHomes() {
    launched.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    launched.clear()
}

fun launchHomeAsGuest(): HomeActivity {
    storage.setAppMode(RegistrationState.UNREGISTERED)
    return launchHome()
}

/** The markers on the map, as the map view draws them. */
fun HomeActivity.markers(): List<View> {
    val mapView = findViewById<MapView>(R.id.mapView)
    return (0 until mapView.childCount).map { mapView.getChildAt(it) }.filterIsInstance<ImageView>()
}

/** The names of the stations drawn on their own; a cluster marker has none. */
fun HomeActivity.stationNames(): Set<String> = markers().mapNotNull { it.contentDescription?.toString() }.toSet()

fun HomeActivity.marker(name: String): View = markers().single { it.contentDescription == name }

fun HomeActivity.map(): GoogleMap {
    var map: GoogleMap? = null
    findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
    shadowOf(Looper.getMainLooper()).idle()
    return map!!
}

/** Waits for the first stations to be drawn. */
fun StandInRule.waitForStations(home: HomeActivity) = waitUntil { home.markers().isNotEmpty() }

fun <T : View> HomeActivity.view(id: Int): T = findViewById(id)

/** The drawer as the user sees it once its slide has ended (the slide does not run under Robolectric). */
fun HomeActivity.openFilters() {
    view<View>(R.id.fab_navigation).performClick()
    view<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
}

fun HomeActivity.closeFilters(closeButton: Int = R.id.applyFilterButton) {
    view<View>(closeButton).performClick()
    view<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START, false)
}

/** The device's last fix. */
fun standAt(latitude: Double, longitude: Double) {
    val locationManager = App.shared.getSystemService(LocationManager::class.java)
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    })
}

/** The popup windows this Home shows (info message, charge blocked, account removal ...). */
fun HomeActivity.popups(): List<View> =
    Shadow.extract<ShadowWindowManagerImpl>(windowManager).views
        .filter { it !== window.decorView && it.isShown && activityOf(it.context) === this }

private fun activityOf(context: Context): Context =
    if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

fun HomeActivity.popupTexts(): List<String> = popups().flatMap { texts(it) }

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The drop-down list a popup window shows, if any. */
fun findList(view: View): ListView? = when (view) {
    is ListView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
    else -> null
}
