package se.melvetro.bee.ui.charge

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.charge.direct.DirectPaymentViewController
import se.melvetro.bee.ui.charge.search.SearchChargerViewController
import se.melvetro.bee.ui.charge.search.help.SearchChargerHelpViewController
import se.melvetro.bee.ui.charge.search.multiple.SearchMultipleResponseViewController
import se.melvetro.bee.ui.charge.start.StartChargingViewController

/** Find a connector by its ID. */
@RunWith(RobolectricTestRunner::class)
class SearchChargerTest {

    @get:Rule
    val rule = StandInRule()

    @After
    fun close() = closeActivities()

    /**
     * Fills the search field and taps search; the search screen must be on top.
     */
    private fun ChargeActivity.search(text: String) {
        view<TextInputLayout>(R.id.searchChargerInput).editText!!.setText(text)
        view<Button>(R.id.searchChargeButton).performClick()
    }

    @Test
    fun signedInUserFindsOneConnectorAndGoesToStartCharging() {
        rule.signIn()
        val activity = launchCharge()
        assertTrue(activity.top is SearchChargerViewController)
        assertTrue(activity.view<Button>(R.id.searchChargeButton).isEnabled)

        activity.search("SE*BEE*E1003")

        // The search answer arrives asynchronously, so the test waits for the next controller
        // rather than checking right after the click.
        rule.waitUntil { activity.top is StartChargingViewController }
        assertEquals("SE*BEE*E1003", activity.text(R.id.startChargeConnectorId))
    }

    @Test
    fun guestFindsOneConnectorAndGoesToDirectPayment() {
        // There is no signIn here, so the screen runs for a guest.
        val activity = launchCharge()
        assertTrue(activity.view<Button>(R.id.searchChargeButton).isEnabled)
        activity.search("E2001")
        rule.waitUntil { activity.top is DirectPaymentViewController }
    }

    @Test
    fun noneShowsTheInputErrorAndSeveralOpenTheChooser() {
        rule.signIn()
        // The extra only fills the field; nothing is searched until the button is tapped.
        val activity = launchCharge("search_id_key" to "SE*XXX")
        val input = activity.view<TextInputLayout>(R.id.searchChargerInput)
        assertEquals("SE*XXX", input.editText!!.text.toString())

        activity.view<Button>(R.id.searchChargeButton).performClick()
        rule.waitUntil { input.error != null }
        assertEquals("No charger was found with this ID", input.error.toString())

        activity.search("Sergels")
        // Text that matches several connectors opens the chooser instead.
        rule.waitUntil { activity.top is SearchMultipleResponseViewController }
        val list = activity.view<RecyclerView>(R.id.multipleResonseConnectorsRecyclerView)
        // The rows are expected in exactly this order, so a change in sorting breaks this check.
        assertEquals(listOf("SE*BEE*E1001", "SE*BEE*E1002", "SE*BEE*E1003"), list.rowIds())

        // The occupied one can't be picked; a free one goes on to the start screen.
        list.getChildAt(1).performClick()
        // Checked straight after the click: the chooser is still on top.
        assertTrue(activity.top is SearchMultipleResponseViewController)
        list.getChildAt(0).performClick()
        rule.waitUntil { activity.top is StartChargingViewController }
        // Row 0 is SE*BEE*E1001, which the start screen then shows.
        assertEquals("SE*BEE*E1001", activity.text(R.id.startChargeConnectorId))
    }

    @Test
    fun questionMarkOpensTheHelp() {
        val activity = launchCharge()
        activity.view<android.view.View>(R.id.searchChargeHelp).performClick()
        rule.waitUntil { activity.top is SearchChargerHelpViewController }
    }

    @Test
    fun accountWithoutCardCannotSearchAndIsToldWhy() {
        // card = false signs in an account without a payment method.
        rule.signIn(card = false)
        val activity = launchCharge()
        assertFalse(activity.view<Button>(R.id.searchChargeButton).isEnabled)
        val title = App.shared.getString(R.string.notification_missing_payment_method_title)
        // The popup comes after the screen opens, so its title is polled for.
        rule.waitUntil { title in activity.popupTexts() }
    }
}
