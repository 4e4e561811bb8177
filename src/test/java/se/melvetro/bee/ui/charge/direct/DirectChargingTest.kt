package se.melvetro.bee.ui.charge.direct

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.App
import se.melvetro.bee.DirectPaymentAttachPaymentMethodMutation
import se.melvetro.bee.DirectPaymentCreateChargingSessionMutation
import se.melvetro.bee.DirectPaymentCreateChargingTokenMutation
import se.melvetro.bee.DirectPaymentStartChargingMutation
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.standin.StandInServer
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.charge.ChargeActivity
import se.melvetro.bee.ui.charge.charging.ChargeViewController
import se.melvetro.bee.ui.charge.direct.benefits.DirectPaymentBenefitsViewController
import se.melvetro.bee.ui.charge.direct.email.DirectPaymentEmailViewController
import se.melvetro.bee.ui.charge.launchCharge
import se.melvetro.bee.ui.charge.message
import se.melvetro.bee.ui.charge.operation
import se.melvetro.bee.ui.charge.shownDialog
import se.melvetro.bee.ui.charge.text
import se.melvetro.bee.ui.charge.top
import se.melvetro.bee.ui.charge.view
import se.melvetro.bee.ui.home.RegistrationState

/** Follow and stop a direct-payment charge, the receipt e-mail and the benefits. */
@RunWith(RobolectricTestRunner::class)
class DirectChargingTest {

    @get:Rule
    val rule = StandInRule()

    /**
     * Reads and writes the persisted state the app uses; here that is the app mode and the
     * direct-payment key.
     */
    private val storage = PersistenceStorage(App.shared)

    /** A guest's session on SE*BEE*E1003 as the payment screen leaves it: paid, and started unless told not. */
    private fun guestSession(start: Boolean = true): StandInServer.Session {
        // Guest mode and a stored token are set before any activity launches, as the payment
        // screen would have left them.
        storage.setAppMode(RegistrationState.UNREGISTERED)
        val token = rule.operation(DirectPaymentCreateChargingTokenMutation.QUERY_DOCUMENT, "directPaymentCreateChargingToken", null)
            .getJSONObject("directPaymentCreateChargingToken").getString("id")
        storage.setDirectPaymentKey(token)
        val id = rule.operation(
            DirectPaymentCreateChargingSessionMutation.QUERY_DOCUMENT, "directPaymentCreateChargingSession", null,
            "token" to token, "evse" to "SE*BEE*E1003",
        ).getJSONObject("directPaymentCreateChargingSession").getString("id")
        rule.operation(
            DirectPaymentAttachPaymentMethodMutation.QUERY_DOCUMENT, "directPaymentAttachPaymentMethod", null,
            "session" to id, "paymentMethod" to "pm_card_4242",
        )
        // Without start the session stays as created, with a card attached, which gives
        // failedStopsShowTheirTexts a session that never started.
        if (start) rule.operation(DirectPaymentStartChargingMutation.QUERY_DOCUMENT, "directPaymentStartCharging", null, "session" to id)
        // The server's record for that session ID; getValue throws if the ID is absent.
        return rule.server.sessions.getValue(id)
    }

    private fun follow(session: StandInServer.Session): ChargeActivity =
        launchCharge("transaction_id" to session.id, "direct_payment" to true)

    private fun ChargeActivity.stop() {
        // Tapping stop raises a confirmation dialog, and its positive button carries out the stop.
        view<View>(R.id.chargeStopButton).performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Follows a started charge to the receipt e-mail screen. */
    private fun stoppedCharge(): Pair<ChargeActivity, StandInServer.Session> {
        val session = guestSession()
        val activity = follow(session)
        // Waits for the Charging status so the stop acts on a running charge.
        rule.waitUntil { activity.text(R.id.chargeStatusText) == "Charging" }
        activity.stop()
        rule.waitUntil { activity.top is DirectPaymentEmailViewController }
        return activity to session
    }

    @Test
    fun followsAndStopsTheCharge() {
        val session = guestSession()
        val activity = follow(session)

        rule.waitUntil { activity.text(R.id.chargeStatusText) == "Charging" }
        assertEquals("Sergels torg", activity.text(R.id.chargeLocation))
        // These are operation names the server logged: the app both asked for the active session
        // and subscribed to status changes.
        assertTrue(rule.server.operations.containsAll(listOf("DirectPaymentActiveChargingSession", "DirectPaymentChargingStatusChanged")))

        activity.stop()
        rule.waitUntil { activity.top is DirectPaymentEmailViewController }
        // The stop reached the server, so the session is now COMPLETED.
        assertEquals("COMPLETED", session.status)
        assertEmailStepOpenedOnce(activity)
    }

    @Test
    fun chargeTheServerCompletesOpensTheEmailStep() {
        val session = guestSession()
        val activity = follow(session)
        rule.waitUntil { activity.text(R.id.chargeStatusText) == "Charging" }

        // The app's main thread must not fail on the way.
        val crashes = CopyOnWriteArrayList<Throwable>()
        // The current thread's handler is swapped for one that collects errors, and the finally
        // block puts the original back so it does not carry into other tests.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, error -> crashes += error }
        try {
            // The server ends the session on its own, so the e-mail step has to come from the
            // status update rather than from the stop button.
            rule.server.completeSession(session)
            rule.waitUntil { activity.top is DirectPaymentEmailViewController }
            assertEmailStepOpenedOnce(activity)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        // Compared with an empty list so that any collected error appears in the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The e-mail step stays the one screen shown once the status updates have all arrived. */
    private fun assertEmailStepOpenedOnce(activity: ChargeActivity) {
        val email = activity.top
        // A real-time pause lets status updates still on their way arrive, so a second push of the
        // e-mail step would show up in the check below.
        Thread.sleep(500)
        rule.waitUntil { true }
        // The same controller instance on top and a single back-stack entry mean the e-mail step
        // was neither pushed again nor replaced.
        assertTrue(email === activity.top && activity.router!!.backstackSize == 1)
    }

    @Test
    fun failedStopsShowTheirTexts() {
        // The charge already ended at the charger: the server has nothing to stop and answers null.
        val ended = guestSession()
        val activity = follow(ended)
        // Once the app follows the session, it ends without the app hearing of it.
        rule.waitUntil { activity.text(R.id.chargeStatusText) == "Charging" && ended.listeners.isNotEmpty() }
        // Once listeners exist, the app has subscribed; changing the status directly on the record
        // tells no listener, so the app still believes the charge is running.
        ended.status = "COMPLETED"
        activity.stop()
        rule.waitUntil { shownDialog()?.message() == App.shared.getString(R.string.direct_payment_error_stop_session) }
        assertTrue(activity.top is ChargeViewController)
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the stop error finishes the activity.
        rule.waitUntil { activity.isFinishing }

        // A session that never started: the server refuses with an error.
        val pending = guestSession(start = false)
        // Followed without waiting for Charging, because this session never started.
        val second = follow(pending)
        second.stop()
        rule.waitUntil { shownDialog()?.message() == App.shared.getString(R.string.error_unknown) }
        // The refused stop leaves the session PENDING.
        assertEquals("PENDING", pending.status)
    }

    @Test
    fun sendsTheReceiptEmailThenShowsTheBenefits() {
        val (activity, session) = stoppedCharge()
        val send = activity.view<MaterialButton>(R.id.directPaymentEmailButton)
        val field = activity.view<TextInputLayout>(R.id.directPaymentEmail).editText!!
        field.setText("guest@bee")
        // An address with no dot in its domain leaves send disabled; adding one enables it.
        assertFalse(send.isEnabled)
        field.setText("guest@bee.example")
        assertTrue(send.isEnabled)
        // With the server down, the send fails with the update error and the step stays; the
        // second try, once the server is back, goes through.
        rule.server.down = true
        send.performClick()
        rule.waitUntil { shownDialog()?.message() == App.shared.getString(R.string.direct_payment_email_error_updating) }
        shownDialog()!!.dismiss()
        rule.server.down = false
        send.performClick()

        rule.waitUntil { activity.top is DirectPaymentBenefitsViewController }
        // The address the user entered reached the server's session.
        assertEquals("guest@bee.example", session.receiptEmail)
        assertEquals(App.shared.getString(R.string.direct_payment_benefits_point_2),
            activity.view<View>(R.id.benefitsPoint2).findViewById<TextView>(R.id.bulletText).text.toString())
        activity.view<View>(R.id.benefitsCloseButton).performClick()
        // Close finishes the activity with no wait.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skippingTheEmailShowsTheBenefits() {
        val (activity, session) = stoppedCharge()
        activity.view<View>(R.id.directPaymentEmailSkipButton).performClick()
        rule.waitUntil { activity.top is DirectPaymentBenefitsViewController }
        assertNull(session.receiptEmail)
        // Skipping sends nothing: no receipt address is set and no SetReceiptEmail operation is
        // logged.
        assertFalse("DirectPaymentSetReceiptEmail" in rule.server.operations)
    }
}
