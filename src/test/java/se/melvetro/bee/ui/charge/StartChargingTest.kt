package se.melvetro.bee.ui.charge

import android.widget.Button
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
import se.melvetro.bee.model.ChargePoint
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.ConnectorStatus
import se.melvetro.bee.model.Country
import se.melvetro.bee.model.Location
import se.melvetro.bee.ui.charge.charging.ChargeViewController
import se.melvetro.bee.ui.charge.start.StartChargingViewController

/** Start a charge. */
@RunWith(RobolectricTestRunner::class)
class StartChargingTest {

    @get:Rule
    val rule = StandInRule()

    @After
    fun close() = closeActivities()

    /**
     * Passing the connector as JSON opens the start screen directly, with no search first.
     */
    private fun startScreen(connector: Connector) = launchCharge("connector" to connector.toJson(), "user_token" to true)

    @Test
    fun showsTheConnectorAndStartsTheCharge() {
        rule.signIn()
        val activity = startScreen(sergelsType2())
        assertTrue(activity.top is StartChargingViewController)
        assertEquals("SE*BEE*E1003", activity.text(R.id.startChargeConnectorId))
        assertEquals("Available", activity.text(R.id.startChargeConnectorStatus))
        assertEquals(App.shared.getString(R.string.connector_type_type2), activity.text(R.id.startChargeConnectorType))
        assertEquals("Sergels torg", activity.text(R.id.startChargeLocation))
        assertEquals("Sergels torg 1, 111 57 Stockholm", activity.text(R.id.startChargeAddress))
        assertEquals("3.0 kr/kWh", activity.text(R.id.startChargePrice))

        activity.view<Button>(R.id.startChargeButton).performClick()

        // The server takes the start only with the charge point's country code and operator.
        rule.waitUntil { activity.top is ChargeViewController }
        // single() fails unless the start created exactly one transaction.
        val transaction = rule.server.transactions.values.single()
        assertEquals("key-anna", transaction.keyId)
        // The server's connector map holds the EVSE ID the app sent.
        assertEquals("SE*BEE*E1003", transaction.connector["evseId"])
    }

    @Test
    fun missingOperatorOrARefusedStartShowsTheDialog() {
        rule.signIn()
        // Nulls stand where the other connectors carry location, charge point and operator, so the
        // start fails with the generic charge error.
        val noOperator = Connector("SE*BEE*E1003", ConnectorStatus.AVAILABLE, "TYPE2", null, null, null, 3.0, Country.SE)
        val activity = startScreen(noOperator)
        activity.view<Button>(R.id.startChargeButton).performClick()
        rule.waitUntil { shownDialog() != null }
        assertEquals(App.shared.getString(R.string.error_charge), shownDialog()!!.message())
        shownDialog()!!.dismiss()

        // Uppsala's SE*BEE*E3001 has every field set; here the refusal comes from the server, as a
        // private charge point.
        val private = Connector(
            "SE*BEE*E3001", ConnectorStatus.AVAILABLE, "TYPE2", Location("se-upp-1", "Uppsala Central"),
            ChargePoint("cp-upp-1"), "Bee", 3.2, Country.SE,
        )
        val privateScreen = startScreen(private)
        privateScreen.view<Button>(R.id.startChargeButton).performClick()
        rule.waitUntil { shownDialog() != null }
        assertEquals(App.shared.getString(R.string.error_private_charge_point), shownDialog()!!.message())
        // After the refusal the start screen stays on top and no transaction exists.
        assertTrue(privateScreen.top is StartChargingViewController)
        assertTrue(rule.server.transactions.isEmpty())
    }

    @Test
    fun unpaidInvoiceBlocksTheStartAndSaysSo() {
        rule.signIn(invoicesPaid = false)
        val activity = startScreen(sergelsType2())
        // invoicesPaid = false disables start before any tap; the blocking popup appears later,
        // hence the wait.
        assertFalse(activity.view<Button>(R.id.startChargeButton).isEnabled)
        val title = App.shared.getString(R.string.home_charge_blocked_popup_title)
        rule.waitUntil { title in activity.popupTexts() }
    }
}
