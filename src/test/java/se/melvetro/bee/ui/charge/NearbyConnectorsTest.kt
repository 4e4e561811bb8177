/*
 * Opens the nearby-connectors list from HomeActivity for a signed-in user who may charge.
 * Robolectric shadows control location permissions, the GPS provider and activity results. One
 * test grants permissions up front and checks the rows, the tap into ChargeActivity and an empty
 * reload. The other walks through the permission prompt, the location-settings request and an
 * empty result. Moving the position with standAt and handing a result to the screen makes it look
 * again.
 */
package se.melvetro.bee.ui.charge

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.model.Connector
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsViewController
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.standAt

/** List connectors near me. */
@RunWith(RobolectricTestRunner::class)
class NearbyConnectorsTest {

    @get:Rule
    val rule = StandInRule()

    @After
    fun close() = closeActivities()

    /**
     * Fine and coarse location are always granted or requested together.
     */
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Home for a signed-in user who may charge, with the charge button pressed. */
    private fun nearbyFromHome(): HomeActivity {
        rule.signIn()
        val home = launch(HomeActivity::class.java)
        val chargeButton = home.findViewById<Button>(R.id.charge_button)
        // The button is enabled asynchronously, so the test waits before clicking.
        rule.waitUntil { chargeButton.isEnabled }
        chargeButton.performClick()
        rule.waitUntil { home.router?.backstack?.lastOrNull()?.controller is NearbyConnectorsViewController }
        return home
    }

    private fun HomeActivity.rows() = findViewById<RecyclerView>(R.id.connectorsNearbyRecyclerView)

    private fun HomeActivity.noConnectorsShown() = findViewById<View>(R.id.noConnectorsNearbyConnectors).isShown

    @Test
    fun listsTheConnectorsNearbyAndStartsOnOne() {
        // Granted before the list opens, so it loads at once instead of showing the permission
        // prompt.
        shadowOf(App.shared).grantPermissions(*locationPermissions)
        standAt(59.3330, 18.0650)
        val home = nearbyFromHome()

        val list = home.rows()
        // Waits for either outcome, rows or the empty view, then checks which one appeared.
        rule.waitUntil { list.adapter!!.itemCount > 0 || home.noConnectorsShown() }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("SE*BEE*E1001", "SE*BEE*E1002", "SE*BEE*E1003"), list.rowIds())

        // The third row is SE*BEE*E1003; tapping it starts ChargeActivity with that connector as
        // JSON and user_token set.
        list.getChildAt(2).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ChargeActivity::class.java.name, started.component!!.className)
        assertEquals("SE*BEE*E1003", Connector.fromJson(started.getStringExtra("connector")!!)!!.id)
        assertTrue(started.getBooleanExtra("user_token", false))

        // Looked again somewhere with no chargers: the earlier rows go.
        standAt(0.0, 0.0)
        // A RESULT_OK for request code 1001 makes the top controller look again at the new
        // position. This is the same code the settings request uses in the other test.
        home.router!!.backstack.last().controller.onActivityResult(1001, Activity.RESULT_OK, null)
        rule.waitUntil { home.noConnectorsShown() }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun asksForLocationAndGpsFirstAndSaysWhenNothingIsNear() {
        val home = nearbyFromHome()
        val prompt = home.findViewById<View>(R.id.pleaseAllowLocationDataConnectors)
        assertTrue(prompt.isShown)

        home.findViewById<Button>(R.id.permissionsRequestButton).performClick()
        val request = shadowOf(home).lastRequestedPermission
        // 1337 is the request code the screen uses, and the result below is handed back under it.
        assertEquals(1337, request.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)

        // Allowed, but GPS is off: the screen asks to turn location on.
        shadowOf(App.shared).grantPermissions(*locationPermissions)
        val locationManager = App.shared.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // The permission result is delivered to the activity by hand, with both permissions
        // granted.
        home.onRequestPermissionsResult(1337, locationPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        // With GPS off, the prompt goes away and the screen starts the location settings for a
        // result.
        rule.waitUntil { !prompt.isShown && shadowOf(home).peekNextStartedActivityForResult() != null }
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(1001, settings.requestCode)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)

        // GPS turned on, somewhere with no chargers.
        assertFalse(home.noConnectorsShown())
        standAt(0.0, 0.0)
        // Returning from settings with RESULT_OK makes the screen look again, now at a position
        // with no charger near.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null)
        rule.waitUntil { home.noConnectorsShown() }
        assertEquals(0, home.rows().adapter!!.itemCount)
    }
}
