/*
 * Drives ChargeActivity and ChargingPresenter2 against transactions kept on the StandInRule
 * server. A transaction is started or stopped on the server, the screen is launched with its id or
 * a connector, and the test waits until the status text, top controller or dialog matches.
 * Activities a test launches are closed after it so their polling stops. The last test runs the
 * presenter alone with every dispatcher on the main looper, so it can move time forward and count
 * the server's Transaction queries.
 */
package se.melvetro.bee.ui.charge

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.Chronometer
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.model.TransactionStatus
import se.melvetro.bee.model.User
import se.melvetro.bee.standin.StandInServer
import se.melvetro.bee.ui.charge.charging.ChargeView
import se.melvetro.bee.ui.charge.charging.ChargeViewController
import se.melvetro.bee.ui.charge.charging.ChargingPresenter2
import se.melvetro.bee.ui.charge.receipt.ReceiptViewController
import se.melvetro.bee.ui.charge.start.StartChargingViewController

/** Follow a running charge, stop it; the status rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ChargingTest {

    @get:Rule
    val rule = StandInRule()

    @After
    fun close() = closeActivities()

    private fun statusText(activity: ChargeActivity) = activity.text(R.id.chargeStatusText)

    /** The server's transaction, as if it had been requested the given time ago. */
    private fun requestedAgo(id: String, ago: Duration) {
        // The transaction is rebuilt with every field kept except the request time, which moves
        // back. Ten minutes back makes the chronometer start at "10 min".
        val t = rule.server.transactions.getValue(id)
        rule.server.transactions[id] = StandInServer.Transaction(t.id, t.keyId, t.connector, t.location, t.status, Instant.now().minus(ago))
    }

    @Test
    fun followsTheRunningCharge() {
        val user = rule.signIn()
        val id = rule.startOnServer(user, "SE*BEE*E1003")
        requestedAgo(id, Duration.ofMinutes(10))

        val activity = launchCharge("transaction_id" to id)

        rule.waitUntil { statusText(activity) == "Charging" }
        assertEquals("Sergels torg 1", activity.text(R.id.chargeLocation))
        assertEquals(App.shared.getString(R.string.connector_type_type2), activity.text(R.id.chargeConnector))
        assertTrue(activity.view<Chronometer>(R.id.chargeTime).text.startsWith("10 min"))
        // The screen learned of the transaction through the server's getActiveTransaction
        // operation.
        assertTrue("getActiveTransaction" in rule.server.operations)
    }

    @Test
    fun stopAsksFirstThenShowsTheReceipt() {
        val user = rule.signIn()
        val id = rule.startOnServer(user, "SE*BEE*E1003")
        val activity = launchCharge("transaction_id" to id)
        rule.waitUntil { statusText(activity) == "Charging" }

        activity.view<android.view.View>(R.id.chargeStopButton).performClick()
        val confirm = shownDialog() as AlertDialog
        assertEquals("Do you want to stop charging?", confirm.message())
        // Declining leaves the server transaction Started.
        confirm.press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Started", rule.server.transactions.getValue(id).status)

        activity.view<android.view.View>(R.id.chargeStopButton).performClick()
        // Confirming stops the charge on the server, which marks it Completed, and the receipt
        // replaces the charge view.
        shownDialog()!!.press(DialogInterface.BUTTON_POSITIVE)

        rule.waitUntil { activity.top is ReceiptViewController }
        assertEquals("Completed", rule.server.transactions.getValue(id).status)
    }

    @Test
    fun statusDecidesTheScreen() {
        val user = rule.signIn()
        // Completed: the receipt.
        val completed = rule.startOnServer(user, "SE*BEE*E1001")
        // Stopped right after starting, so the transaction is Completed before the screen opens.
        rule.stopOnServer(user, completed)
        val receipt = launchCharge("transaction_id" to completed)
        rule.waitUntil { receipt.top is ReceiptViewController }

        // Rejected after a start: a dialog, then the start screen for the same connector.
        val start = launchCharge("connector" to malmoChademo().toJson(), "user_token" to true)
        // malmoChademo refuses remote starts, so the charge view shows a rejection after the
        // start. Confirming the dialog returns to the start screen with the same connector id.
        start.view<Button>(R.id.startChargeButton).performClick()
        rule.waitUntil { start.top is ChargeViewController && shownDialog() != null }
        assertEquals("The charger rejected the charge", shownDialog()!!.message())
        shownDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(start.top is StartChargingViewController)
        assertEquals("SE*CIR*E5002", start.text(R.id.startChargeConnectorId))

        // Error, and a status the app does not know: a dialog that closes the screen.
        for (status in listOf("Error", "Suspended")) {
            val id = rule.startOnServer(user, "SE*BEE*E1003")
            // The status is set straight on the server. "Suspended" is not a status the screen
            // handles, and like "Error" it ends in a dialog whose confirmation finishes the
            // activity.
            rule.server.transactions.getValue(id).status = status
            val activity = launchCharge("transaction_id" to id)
            rule.waitUntil { shownDialog() != null }
            shownDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun requestedIsRetriedThreeTimesThenFails() {
        val user: User = rule.signIn()
        // This charge point never answers, so the transaction stays Requested.
        val id = rule.startOnServer(user, "SE*CIR*E5001", operatorName = "CKE")
        // The screen's presenter with its waits on the main looper, whose clock the test moves.
        val parts = StartChargingViewController().also { App.shared.applicationComponent.injectStartChargingView(it) }
        // All three dispatcher arguments are Main, so every delay and callback runs on the main
        // looper.
        val presenter = ChargingPresenter2(
            parts.transactionConnection, parts.userConnection, Dispatchers.Main, Dispatchers.Main, Dispatchers.Main,
            parts.persistenceStorage,
        )
        val statuses = mutableListOf<String?>()
        val errors = mutableListOf<Int>()
        // Held here: the presenter keeps its view weakly.
        val view = object : ChargeView {
            override fun showStatus(status: TransactionStatus?) { statuses += status?.status }
            override fun showError(errorMessageId: Int) { errors += errorMessageId }
            override fun openReceipt() = Unit
            override fun disableStopButton() = Unit
            override fun checkPaymentMethod(user: User?) = Unit
        }
        presenter.attachView(view)

        presenter.startCheckingStatus(id)
        // Loops until the first error or 10 s of real time. Each pass moves the looper clock one
        // second so the presenter's waits pass without real waiting, with a 20 ms real sleep
        // between passes.
        val end = System.currentTimeMillis() + 10_000
        while (errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }

        assertEquals(listOf(R.string.error_start_charging_error), errors)
        // Four Requested statuses and four Transaction queries: the first check plus three
        // retries, then the one error.
        assertEquals(List(4) { "Requested" }, statuses)
        assertEquals(4, rule.server.operations.count { it == "Transaction" })

        // After the error the screen waits before it asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // Still four after five looper seconds and a short real pause.
        assertEquals(4, rule.server.operations.count { it == "Transaction" })
        presenter.stopCheckingStatus()
        // Keeps view strongly reachable until here, so a collection during the loop cannot drop
        // the callbacks and leave the lists empty.
        java.lang.ref.Reference.reachabilityFence(view)
    }
}
