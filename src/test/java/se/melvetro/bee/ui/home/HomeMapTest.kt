/*
 * Exercises Home's map under Robolectric: loading and retry, the filter drawer and what it stores,
 * the location search, the my-position button, a station's bottom sheet and navigation. Tests
 * launch Home with launchHome or launchHomeAsGuest and block on rule.waitForStations before
 * reading markers. After moving the camera they idle the main looper so the map redraws before
 * markers are read. Remote Config values are set and activated before launch; location tests grant
 * both permissions and set a position with standAt first. Filter choices persist through storage,
 * which is how a second Home shows the same stations.
 */
package se.melvetro.bee.ui.home

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.slider.RangeSlider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.LocationsQuery
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.custom.SearchResultAdapter
import se.melvetro.bee.model.Connector
import se.melvetro.bee.ui.charge.ChargeActivity
import se.melvetro.bee.ui.charge.signIn
import se.melvetro.bee.ui.components.ConnectorType
import se.melvetro.bee.ui.components.CountryCode
import se.melvetro.bee.ui.components.FilterItem

/** Browse, filter, search, my position, station details, navigate. */
@RunWith(RobolectricTestRunner::class)
class HomeMapTest {

    /**
     * Provides the server, signIn, waitUntil and waitForStations used across the tests.
     */
    @get:Rule
    val rule = StandInRule()

    /**
     * Runs after every test, including a failed one.
     */
    @After
    fun close() = closeHomes()

    /**
     * The four stations shown while Norway is hidden; tests add names to this set or take them
     * away.
     */
    private val swedishStations = setOf("Sergels torg", "Avenyn", "Uppsala Central", "Malmo Triangeln")
    /**
     * Both location permissions, granted together and expected together in Home's permission
     * request.
     */
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Values Remote Config hands out, as the app has fetched them. */
    private fun remoteConfig(vararg values: Pair<String, String>) = FirebaseRemoteConfig.getInstance().run {
        setRemoteValues(mapOf(*values))
        // fetchAndActivate follows so the set values are the active ones when Home reads them.
        fetchAndActivate()
    }

    /**
     * Compares with VISIBLE only, so GONE and INVISIBLE both give false.
     */
    private fun HomeActivity.visible(id: Int) = view<View>(id).visibility == View.VISIBLE

    /** Home as a guest standing near Sergels torg, with location allowed and the search field focused. */
    private fun openSearchNearSergelsTorg(): HomeActivity {
        // Permissions are granted before launch so Home can use the location as it starts.
        shadowOf(App.shared).grantPermissions(*locationPermissions)
        standAt(59.33, 18.06)
        val home = launchHomeAsGuest()
        rule.waitForStations(home)
        home.openFilters()
        home.view<AutoCompleteTextView>(R.id.filterSearchText).requestFocus()
        return home
    }

    /** The search field's drop-down list, laid out so that its rows exist. */
    private fun HomeActivity.searchList() = popups().firstNotNullOf { findList(it) }.apply {
        // A ListView builds no rows until it is measured and laid out; without this, getChildAt(0)
        // returns null.
        measure(0, 0)
        layout(0, 0, 1000, 1000)
    }

    @Test
    fun browsesTheStationsAfterAnErrorAndARetry() {
        // With the server down the first load fails, and the map stays hidden behind the error.
        rule.server.down = true
        val home = launchHomeAsGuest()
        rule.waitUntil { home.visible(R.id.mapErrorContainer) }
        assertEquals(App.shared.getString(R.string.error_network), home.view<TextView>(R.id.mapErrorText).text.toString())
        assertFalse(home.visible(R.id.mapView))

        rule.server.down = false
        home.view<View>(R.id.retry_button).performClick()
        // Checked right after the click, before the load ends: the progress shows and the error is
        // already gone.
        assertTrue(home.visible(R.id.mapProgress))
        assertFalse(home.visible(R.id.mapErrorContainer))
        rule.waitForStations(home)

        // Remote Config hides Norway by default; each Swedish station is drawn on its own.
        assertEquals(swedishStations, home.stationNames())
        assertTrue(home.visible(R.id.mapView))
        assertFalse(home.visible(R.id.mapProgress))
        // Zoomed out they are drawn as one cluster.
        home.map().moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(58.0, 15.0), 3f))
        // Lets the map redraw its markers for the new camera before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.markers().size)
        // One marker is left, and no station name is drawn with it.
        assertEquals(emptySet<String>(), home.stationNames())
        // The guest stays at Home.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun filtersTheMapAndKeepsTheFilters() {
        // Signed in; the choices made below are stored and read back by the next Home.
        rule.signIn()
        val home = launchHome()
        rule.waitForStations(home)
        // The highest capacity the server knows bounds the power slider.
        val slider = home.view<RangeSlider>(R.id.filterPowerRange)
        // The label changes once the maximum is known, so the wait comes before valueTo is read.
        rule.waitUntil { home.view<TextView>(R.id.text_max_value).text.toString() == "150" }
        assertEquals(150f, slider.valueTo)

        home.openFilters()
        // Each click flips a chip; starting from all four types chosen, these three clicks leave
        // only Type 2, as the stored list below shows.
        home.view<FilterItem>(R.id.filterIecType1).performClick()
        home.view<FilterItem>(R.id.filterCcs).performClick()
        home.view<FilterItem>(R.id.filterChademo).performClick()
        home.view<SwitchCompat>(R.id.filterOtherOperators).performClick()
        // Setting values moves both thumbs at once, to 15 and 50.
        slider.values = listOf(15f, 50f)
        // Closing the drawer applies the choices to the map and writes them to storage.
        home.closeFilters()

        // Only Type 2 connectors with a capacity from 15 to 50, on Swedish stations, remain: these
        // two.
        assertEquals(setOf("Sergels torg", "Uppsala Central"), home.stationNames())
        assertEquals(listOf(ConnectorType.IEC_Type_2), storage.getDefaultConnectorTypeFilters())
        // Storage keeps both countries chosen; Norway's station is still absent because Remote
        // Config hides it, not because of the filter.
        assertEquals(listOf(CountryCode.NOR, CountryCode.SE), storage.getDefaultCountryFilters())
        assertFalse(storage.getOtherOperatorsFilter())
        assertEquals(15.0, storage.getMinPowerFilter(), 0.0)
        assertEquals(50.0, storage.getMaxPowerFilter(), 0.0)

        // The next Home shows the same map, and the drawer the kept choices.
        val next = launchHome()
        rule.waitForStations(next)
        assertEquals(setOf("Sergels torg", "Uppsala Central"), next.stationNames())
        next.openFilters()
        assertTrue(next.view<FilterItem>(R.id.filterIecType2).isChecked)
        assertFalse(next.view<FilterItem>(R.id.filterCcs).isChecked)
        assertFalse(next.view<SwitchCompat>(R.id.filterOtherOperators).isChecked)
    }

    @Test
    fun filterRuleTakesTypeCountryPowerAndRoaming() {
        // An empty hidden list lets the Norwegian station through, adding it to the four.
        remoteConfig("hidden_countries" to """{"countries":[]}""")
        val home = launchHomeAsGuest()
        rule.waitForStations(home)
        assertEquals(swedishStations + "Aker Brygge", home.stationNames())
        val slider = home.view<RangeSlider>(R.id.filterPowerRange)

        // Opens the drawer, applies the change and returns the names drawn after closing; chip and
        // slider states carry over from one call to the next.
        fun filter(change: () -> Unit): Set<String> {
            home.openFilters()
            change()
            home.closeFilters()
            return home.stationNames()
        }

        // Type: a station passes when one of its connectors has a chosen type.
        assertEquals(setOf("Sergels torg", "Malmo Triangeln"), filter {
            // From all types chosen, flipping these three leaves only CHAdeMO.
            listOf(R.id.filterIecType1, R.id.filterIecType2, R.id.filterCcs).forEach { home.view<View>(it).performClick() }
        })
        assertEquals(setOf("Avenyn"), filter {
            // Flips CHAdeMO off and Type 1 on, so only Type 1 is chosen.
            listOf(R.id.filterChademo, R.id.filterIecType1).forEach { home.view<View>(it).performClick() }
        })
        // Country.
        assertEquals(setOf("Aker Brygge"), filter {
            // Flips the other three types back on, so all four are chosen, then takes Sweden off.
            listOf(R.id.filterIecType2, R.id.filterCcs, R.id.filterChademo).forEach { home.view<View>(it).performClick() }
            home.view<View>(R.id.filterCountrySE).performClick()
        })
        // Power: that connector's capacity must lie in the range, ends included.
        assertEquals(setOf("Sergels torg", "Malmo Triangeln"), filter {
            // Sweden goes back on; the range 150 to 160 keeps stations that have a connector with
            // a capacity inside it, ends included.
            home.view<View>(R.id.filterCountrySE).performClick()
            slider.values = listOf(150f, 160f)
        })
        // All types are chosen, so capacity alone decides: 0 to 3.7 keeps the one station with a
        // connector at or under 3.7.
        assertEquals(setOf("Avenyn"), filter { slider.values = listOf(0f, 3.7f) })
        // Roaming: the other operators' station goes when the switch is off.
        assertEquals(swedishStations + "Aker Brygge" - "Malmo Triangeln", filter {
            // The full range again, so only the switch removes a station.
            slider.values = listOf(0f, 160f)
            home.view<View>(R.id.filterOtherOperators).performClick()
        })
    }

    @Test
    fun remoteConfigHidesThePowerAndOperatorFilters() {
        remoteConfig("hide_capacity_filter" to "true", "hide_other_operators_filter" to "true")
        rule.signIn()
        val home = launchHome()
        rule.waitForStations(home)
        // The hiding happens after the values are read, so the test waits on the capacity layout
        // turning GONE.
        rule.waitUntil { home.view<View>(R.id.layout_capacity).visibility == View.GONE }
        assertEquals(View.GONE, home.view<View>(R.id.filterOtherOperators).visibility)
        // With both filters hidden, storage holds the operator switch off and the top of the range
        // at 160; the range then admits every station, and only the operator rule removes one.
        assertFalse(storage.getOtherOperatorsFilter())
        assertEquals(160.0, storage.getMaxPowerFilter(), 0.0)

        home.openFilters()
        assertFalse(home.view<SwitchCompat>(R.id.filterOtherOperators).isChecked)
        home.closeFilters()
        assertEquals(swedishStations - "Malmo Triangeln", home.stationNames())
    }

    @Test
    fun searchesALocationByNameAndMovesThere() {
        val home = openSearchNearSergelsTorg()
        val search = home.view<AutoCompleteTextView>(R.id.filterSearchText)
        search.setText("sergel")
        // Moves the main looper's clock 500 ms so work delayed after the text change can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        rule.waitUntil { search.isPopupShowing }
        val list = home.searchList()
        val row = list.getChildAt(0)
        // The distance fills in after the row appears, so the test waits on it before reading any
        // row text.
        rule.waitUntil { row.findViewById<TextView>(R.id.listItemSearchDistance).text.isNotEmpty() }
        assertEquals(1, list.adapter.count)
        assertEquals("Sergels torg", row.findViewById<TextView>(R.id.listItemSearchTitle).text.toString())
        assertEquals("Sergels torg", row.findViewById<TextView>(R.id.listItemSearchSubtitle).text.toString())
        // From the position 59.33, 18.06 to 59.3326, 18.0649 is about 289 m north and 278 m east,
        // near 401 m in all, shown as 0.4 km.
        assertEquals("0.4 km", row.findViewById<TextView>(R.id.listItemSearchDistance).text.toString())

        // Choosing the row writes its title into the field and moves the camera to the location at
        // zoom 13.
        list.performItemClick(row, 0, 0)
        assertEquals("Sergels torg", search.text.toString())
        val camera = home.map().cameraPosition
        assertEquals(LatLng(59.3326, 18.0649), camera.target)
        assertEquals(13f, camera.zoom)
    }

    @Test
    fun aSearchResultWithoutCoordinatesShowsNoDistanceAndKeepsTheMap() {
        val home = openSearchNearSergelsTorg()
        val search = home.view<AutoCompleteTextView>(R.id.filterSearchText)
        // A result with a title but no usable position, because the second coordinate below is
        // null.
        val info = LocationsQuery.LocationInfo("LocationInfo", "Depot", "Depagatan", null, null, null, null, null, null, null, null)
        (search.adapter as SearchResultAdapter).replaceList(arrayListOf(LocationsQuery.AllLocation(
            "Location", "SE-DEPOT", "SE", "Bee", false, LocationsQuery.Coordinates("Coordinates", 18.0, null), info, emptyList())))
        // The list is filled by hand, so the drop-down is opened directly instead of through
        // typing.
        search.showDropDown()
        val list = home.searchList()
        val row = list.getChildAt(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", row.findViewById<TextView>(R.id.listItemSearchDistance).text.toString())
        // The camera before the click, compared with the camera after it.
        val camera = home.map().cameraPosition

        list.performItemClick(row, 0, 0)
        assertEquals("Depot", search.text.toString())
        // Without both coordinates the choice fills the field but leaves the camera where it was.
        assertEquals(camera, home.map().cameraPosition)
    }

    @Test
    fun showsMyPositionOnceLocationIsAllowed() {
        val home = launchHomeAsGuest()
        rule.waitForStations(home)
        val map = home.map()
        // A known camera position, so the later moves can be told apart from it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(57.0, 12.0), 9f))

        // Without permission the button asks for it.
        home.view<View>(R.id.fab_user_location).performClick()
        val request = shadowOf(home).lastRequestedPermission
        // The request code Home passes with its permission request; the result delivered below
        // must carry the same code.
        assertEquals(1337, request.requestCode)
        assertEquals(locationPermissions.toSet(), request.requestedPermissions.toSet())

        // Allowed, but no fix yet: the camera shows the default area.
        shadowOf(App.shared).grantPermissions(*locationPermissions)
        // The test delivers the permission result itself, with both permissions granted.
        home.onRequestPermissionsResult(1337, locationPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // With no position known yet, Home moves the camera to this set area at zoom 5.5.
        rule.waitUntil { map.cameraPosition.target == LatLng(59.5359, 15.0693) }
        assertEquals(5.5f, map.cameraPosition.zoom)
        assertTrue(map.isMyLocationEnabled)

        // With a fix the button moves the camera there.
        standAt(59.86, 17.64)
        // A position now exists, so this click centres the camera on it at zoom 13.
        home.view<View>(R.id.fab_user_location).performClick()
        rule.waitUntil { map.cameraPosition.target == LatLng(59.86, 17.64) }
        assertEquals(13f, map.cameraPosition.zoom)
    }

    @Test
    fun inspectsAStationAndStartsOnAFreeConnector() {
        rule.signIn()
        val home = launchHome()
        rule.waitForStations(home)
        // A click on a station's marker opens its bottom sheet and starts loading its details.
        home.marker("Sergels torg").performClick()
        val chargers = home.view<RecyclerView>(R.id.bottomSheetChargerDetails)
        // The loading view turns INVISIBLE, not GONE, once the details are in.
        rule.waitUntil { home.view<View>(R.id.bottomSheetLoading).visibility == View.INVISIBLE }

        assertEquals("Sergels torg", home.view<TextView>(R.id.bottomSheetTitle).text.toString())
        assertEquals("Sergels torg, 111 57 Stockholm", home.view<TextView>(R.id.bottomSheetSubtitle).text.toString())
        assertEquals("Garage level -2", home.view<TextView>(R.id.bottomSheetDescription).text.toString())
        assertEquals("Open all hours", home.view<TextView>(R.id.bottomSheetAccessInfo).text.toString())
        // No logo here; the roaming partner's station at the end shows one.
        assertEquals(View.GONE, home.view<View>(R.id.bottomSheetOwnerLogo).visibility)
        // Glide takes the header picture; the picture host is out of reach here, so the gradient stays.
        assertNotNull(home.view<ImageView>(R.id.bottom_sheet_image).drawable)
        assertEquals(View.VISIBLE, home.view<View>(R.id.bottomSheetHeaderGradient).visibility)
        val groups = home.view<RecyclerView>(R.id.bottomSheetAvailableConnectorsList)
        // Three connector groups, with one icon for each.
        assertEquals(3, groups.adapter!!.itemCount)
        assertEquals(3, home.view<RecyclerView>(R.id.bottomSheetAvailableConnectorIcons).adapter!!.itemCount)

        // Each charger row holds its own list of charge points; both levels must be measured and
        // laid out before their rows exist.
        chargers.measure(0, 0)
        chargers.layout(0, 0, 1000, 3000)
        val rows = (0 until chargers.childCount).flatMap { i ->
            val list = chargers.getChildAt(i).findViewById<RecyclerView>(R.id.chargePointList)
            list.measure(0, 0)
            list.layout(0, 0, 1000, 3000)
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        // Rows are keyed by their id text, so the clicks below do not depend on row order.
        val byEvse = rows.associateBy { it.findViewById<TextView>(R.id.connectorDetailsId).text.toString() }
        assertEquals(setOf("SE*BEE*E1001", "SE*BEE*E1002", "SE*BEE*E1003"), byEvse.keys)

        byEvse.getValue("SE*BEE*E1002").performClick()
        // A click on E1002 starts nothing, while a click on E1003 starts charging with that
        // connector.
        assertNull(shadowOf(home).nextStartedActivity)
        byEvse.getValue("SE*BEE*E1003").performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ChargeActivity::class.java.name, started.component!!.className)
        // The connector travels as JSON; parsing it back must give the id that was clicked.
        assertEquals("SE*BEE*E1003", Connector.fromJson(started.getStringExtra("connector")!!)!!.id)
        // user_token is set for this signed-in user.
        assertTrue(started.getBooleanExtra("user_token", false))

        // A roaming partner's station shows its operator's logo.
        home.marker("Malmo Triangeln").performClick()
        rule.waitUntil { home.view<TextView>(R.id.bottomSheetTitle).text.toString() == "Malmo Triangeln" }
        assertEquals(View.VISIBLE, home.view<View>(R.id.bottomSheetOwnerLogo).visibility)
    }

    @Test
    fun navigatesToAStationWhenAMapsAppIsThere() {
        val home = launchHomeAsGuest()
        rule.waitForStations(home)
        home.marker("Avenyn").performClick()
        home.view<View>(R.id.navigate_button).performClick()
        // No app handles geo: URIs yet, so the click starts nothing.
        assertNull(shadowOf(home).nextStartedActivity)

        val mapsApp = ComponentName("com.example.maps", "com.example.maps.MapActivity")
        // Registers an activity that resolves VIEW with the DEFAULT category and the geo scheme,
        // which is the form the navigate intent takes.
        shadowOf(App.shared.packageManager).addActivityIfNotPresent(mapsApp)
        shadowOf(App.shared.packageManager).addIntentFilterForActivity(mapsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
        home.view<View>(R.id.navigate_button).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Latitude and longitude, repeated in q with the station name as the label.
        assertEquals(Uri.parse("geo:57.7089,11.9746?q=57.7089,11.9746(Avenyn)"), started.data)
    }
}
