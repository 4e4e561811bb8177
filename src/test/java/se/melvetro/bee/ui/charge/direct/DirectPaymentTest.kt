package se.melvetro.bee.ui.charge.direct

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import com.google.android.material.button.MaterialButton
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.AddPaymentMethodActivityStarter
import com.stripe.android.view.StripeStandInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import se.melvetro.bee.App
import se.melvetro.bee.DirectPaymentCreateChargingSessionMutation
import se.melvetro.bee.DirectPaymentCreateChargingTokenMutation
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.model.ChargePoint
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.ConnectorStatus
import se.melvetro.bee.model.Country
import se.melvetro.bee.model.Location
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.charge.ChargeActivity
import se.melvetro.bee.ui.charge.charging.ChargeViewController
import se.melvetro.bee.ui.charge.launchCharge
import se.melvetro.bee.ui.charge.message
import se.melvetro.bee.ui.charge.operation
import se.melvetro.bee.ui.charge.press
import se.melvetro.bee.ui.charge.shownDialog
import se.melvetro.bee.ui.charge.text
import se.melvetro.bee.ui.charge.top
import se.melvetro.bee.ui.charge.view
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.RegistrationState

/**
 * The guest's charging token, add a card and accept the terms, start a direct-payment
 * charge (3-D Secure when the operator asks for it).
 */
@RunWith(RobolectricTestRunner::class)
class DirectPaymentTest {

    @get:Rule
    val rule = StandInRule()

    /**
     * Shares the app's persisted state; the tests set the app mode and the charging token through
     * it.
     */
    private val storage = PersistenceStorage(App.shared)

    /**
     * The card that every successful card entry returns; its ID is the payment method the server
     * later records, and its last four digits are what the screen shows.
     */
    private val card = PaymentMethod("pm_card_4242", PaymentMethod.Type.Card, PaymentMethod.Card(CardBrand.Visa, "4242"))

    /** Stockholm SE*BEE*E1001: its operator asks for no card authentication. */
    private val stockholm = Connector(
        "SE*BEE*E1001", ConnectorStatus.AVAILABLE, "CCS",
        Location("se-sto-1", "Sergels torg", "Sergels torg", "1", "111 57", "Sweden", "Stockholm"),
        ChargePoint("cp-sto-1"), "Bee", 4.5, Country.SE,
    )

    /** Gothenburg SE*BEE*E2001: its operator requires 3-D Secure. */
    private val gothenburg = Connector(
        "SE*BEE*E2001", ConnectorStatus.AVAILABLE, "TYPE2",
        Location("se-got-1", "Avenyn", "Kungsportsavenyen", "10", "411 36", "Sweden", "Gothenburg"),
        ChargePoint("cp-got-1"), "Bee", 2.8, Country.SE,
    )

    /** Malmo SE*CIR*E5002: its operator rejects remote starts. */
    private val malmo = Connector(
        "SE*CIR*E5002", ConnectorStatus.PREPARING, "CHAdeMO",
        Location("se-mal-1", "Malmo Triangeln", "Triangeln", "2", "211 43", "Sweden", "Malmo"),
        ChargePoint("cp-mal-1"), "CKE", 6.0, Country.SE,
    )

    /** A guest with a charging token from the server, on the payment screen of the connector. */
    private fun openAsGuest(connector: Connector, withToken: Boolean = true): ChargeActivity {
        storage.setAppMode(RegistrationState.UNREGISTERED)
        if (withToken) {
            val token = rule.operation(DirectPaymentCreateChargingTokenMutation.QUERY_DOCUMENT, "directPaymentCreateChargingToken", null)
            storage.setDirectPaymentKey(token.getJSONObject("directPaymentCreateChargingToken").getString("id"))
        }
        return launchCharge("connector" to connector.toJson()).also {
            // A click listener on the terms link is taken as the sign that the payment screen is
            // bound and ready.
            rule.waitUntil { it.view<View>(R.id.directPaymentTermsLink).hasOnClickListeners() }
        }
    }

    /**
     * The payment screen's main button; its text and enabled state change with the card, the terms
     * box and errors.
     */
    private val ChargeActivity.button get() = view<MaterialButton>(R.id.directPaymentButton)

    /** Taps the button and gives the Stripe screen it opened, checking its request code. */
    private fun ChargeActivity.tapButtonForStripe(requestCode: Int): ShadowActivity.IntentForResult {
        button.performClick()
        // lateinit because the value is captured inside the polled lambda, which keeps polling
        // until some activity for result has been started.
        lateinit var started: ShadowActivity.IntentForResult
        rule.waitUntil { shadowOf(this).nextStartedActivityForResult?.also { started = it } != null }
        assertEquals(StripeStandInActivity::class.java.name, started.intent.component!!.className)
        assertEquals(requestCode, started.requestCode)
        return started
    }

    private fun ChargeActivity.deliver(started: ShadowActivity.IntentForResult, result: Intent) {
        // Answers the Stripe screen with RESULT_OK and the given extras, as if the user had
        // completed it.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, result)
        rule.waitUntil { true }
    }

    /** Runs the Stripe stand-in screen itself, which answers unpaid, and hands its result back. */
    private fun ChargeActivity.deliverStandInAnswer(started: ShadowActivity.IntentForResult) {
        val stripe = shadowOf(Robolectric.buildActivity(StripeStandInActivity::class.java, started.intent).setup().get())
        shadowOf(this).receiveResult(started.intent, stripe.resultCode, stripe.resultIntent)
        rule.waitUntil { true }
    }

    private fun ChargeActivity.addCardAndAcceptTerms() {
        // Card entry is answered with a success carrying the fixture card, and the terms box is
        // then ticked so the button can start a charge.
        deliver(tapButtonForStripe(AddPaymentMethodActivityStarter.REQUEST_CODE),
            Intent().putExtras(AddPaymentMethodActivityStarter.Result.Success(card).toBundle()))
        view<CheckBox>(R.id.directPaymentTermsCheckbox).performClick()
    }

    @Test
    fun guestHomeStoresAChargingTokenOnce() {
        storage.setAppMode(RegistrationState.UNREGISTERED)
        // A guest HomeActivity fetches and stores a charging token by itself.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        rule.waitUntil { storage.directPaymentKey != null }
        val session = rule.operation(
            DirectPaymentCreateChargingSessionMutation.QUERY_DOCUMENT, "directPaymentCreateChargingSession", null,
            "token" to storage.directPaymentKey!!, "evse" to "SE*BEE*E1001",
        )
        // The stored token is one the server accepts: a session created with it starts PENDING.
        assertEquals("PENDING", session.getJSONObject("directPaymentCreateChargingSession").getString("status"))

        Robolectric.buildActivity(HomeActivity::class.java).setup()
        rule.waitUntil { true }
        // A second home screen finds the stored token and does not ask for another, so the
        // operation was logged once.
        assertEquals(1, rule.server.operations.count { it == "directPaymentCreateChargingToken" })
    }

    @Test
    fun addsACardAndTheTermsGateTheButton() {
        val activity = openAsGuest(stockholm)
        activity.view<View>(R.id.directPaymentTermsLink).performClick()
        // The terms link starts an activity that views the terms page.
        assertEquals(Uri.parse("https://terms.example/bee/direct-payment-terms"), shadowOf(activity).nextStartedActivity.data)

        activity.deliver(activity.tapButtonForStripe(AddPaymentMethodActivityStarter.REQUEST_CODE),
            Intent().putExtras(AddPaymentMethodActivityStarter.Result.Success(card).toBundle()))

        // Only the card's last four digits are shown, after masked groups.
        assertEquals("**** **** **** 4242", activity.text(R.id.directPaymentPaymentMethodCardNumber))
        assertTrue(activity.view<View>(R.id.directPaymentPaymentMethodChangeCard).isShown)
        assertEquals("Start charging", activity.button.text.toString())
        // With a card but the terms unticked, the button reads Start charging yet stays disabled;
        // ticking and unticking the box toggle it.
        assertFalse(activity.button.isEnabled)
        val terms = activity.view<CheckBox>(R.id.directPaymentTermsCheckbox)
        terms.performClick()
        assertTrue(activity.button.isEnabled)
        terms.performClick()
        assertFalse(activity.button.isEnabled)
    }

    @Test
    fun unpaidCardEntryLeavesThePayButton() {
        val activity = openAsGuest(stockholm)
        activity.deliverStandInAnswer(activity.tapButtonForStripe(AddPaymentMethodActivityStarter.REQUEST_CODE))

        assertFalse(activity.view<View>(R.id.directPaymentPaymentMethodChangeCard).isShown)
        assertEquals("Add payment card", activity.button.text.toString())
        assertTrue(activity.button.isEnabled)
        // Closing card entry without a card leaves the pay button usable too.
        val started = activity.tapButtonForStripe(AddPaymentMethodActivityStarter.REQUEST_CODE)
        // A cancelled card entry with no data is handled the same way.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        rule.waitUntil { true }
        assertEquals("Add payment card", activity.button.text.toString())
        assertTrue(activity.button.isEnabled)
        // No session exists until a start is attempted.
        assertTrue(rule.server.sessions.isEmpty())
    }

    @Test
    fun startsAChargeWithoutAuthentication() {
        val activity = openAsGuest(stockholm)
        activity.addCardAndAcceptTerms()
        activity.button.performClick()

        rule.waitUntil { activity.top is ChargeViewController && activity.text(R.id.chargeStatusText) == "Charging" }
        val session = rule.server.sessions.values.single()
        // The only session was started with the fixture card.
        assertEquals("STARTED" to "pm_card_4242", session.status to session.paymentMethod)
        assertEquals("SE*BEE*E1001", session.connector["evseId"])
        // Stockholm's operator needs no authentication, so no confirm operation was sent.
        assertFalse("directPaymentConfirmPaymentMethod" in rule.server.operations)
    }

    @Test
    fun startsAChargeAfter3DSecure() {
        val activity = openAsGuest(gothenburg)
        activity.addCardAndAcceptTerms()
        // For Gothenburg, tapping start opens Stripe's payment authentication instead of charging.
        val authentication = activity.tapButtonForStripe(Stripe.PAYMENT_REQUEST_CODE)
        val session = rule.server.sessions.values.single()
        // The session already exists before authentication, and the client secret the app hands to
        // Stripe has the form pi_<session id>_secret.
        assertEquals("pi_${session.id}_secret", authentication.intent.getStringExtra(PaymentIntentResult.EXTRA_CLIENT_SECRET))
        assertEquals("PENDING", session.status)

        // A succeeded outcome for that secret is handed back; the confirm operation then runs and
        // the session starts.
        activity.deliver(authentication, Intent().putExtras(
            PaymentIntentResult("pi_${session.id}_secret", PaymentIntentResult.OUTCOME_SUCCEEDED, null).toBundle()))

        rule.waitUntil { activity.top is ChargeViewController && session.status == "STARTED" }
        assertTrue("directPaymentConfirmPaymentMethod" in rule.server.operations)
    }

    @Test
    fun rejectedStartLeadsBackToPaymentForTheConnector() {
        val activity = openAsGuest(malmo)
        activity.addCardAndAcceptTerms()
        activity.button.performClick()

        // Malmo's operator rejects remote starts; the app is already on the charging screen when
        // the rejection text shows.
        rule.waitUntil { shownDialog()?.message() == App.shared.getString(R.string.transaction_status_rejected) }
        assertTrue(activity.top is ChargeViewController)
        assertEquals("REJECTED", rule.server.sessions.values.single().status)
        // Confirming the rejection goes back to the payment screen for the same connector.
        shownDialog()!!.press(DialogInterface.BUTTON_POSITIVE)
        rule.waitUntil { activity.top is DirectPaymentViewController }
        assertEquals("SE*CIR*E5002", activity.text(R.id.directPaymentConnectorId))
    }

    @Test
    fun failedAuthenticationStartsNothing() {
        val activity = openAsGuest(gothenburg)
        activity.addCardAndAcceptTerms()
        activity.deliverStandInAnswer(activity.tapButtonForStripe(Stripe.PAYMENT_REQUEST_CODE))

        assertEquals(App.shared.getString(R.string.direct_payment_3d_secure_error), shownDialog()!!.message())
        assertEquals("PENDING", rule.server.sessions.values.single().status)
        // Nothing was started, and the payment screen is back with its button usable for another
        // try.
        assertFalse("directPaymentStartCharging" in rule.server.operations)
        assertTrue(activity.top is DirectPaymentViewController && activity.button.isEnabled)
    }

    @Test
    fun startErrorsGiveTheirTexts() {
        // No charging token stored: nothing is asked of the server.
        val noToken = openAsGuest(stockholm, withToken = false)
        noToken.addCardAndAcceptTerms()
        noToken.button.performClick()
        rule.waitUntil { shownDialog() != null }
        assertEquals(App.shared.getString(R.string.direct_payment_error_no_token), shownDialog()!!.message())
        // After the error the button asks for a card again.
        assertEquals("Add payment card", noToken.button.text.toString())
        shownDialog()!!.dismiss()

        // A token the server does not know: the session can't be created.
        storage.setDirectPaymentKey("dpt-unknown")
        val unknownToken = launchCharge("connector" to stockholm.toJson())
        unknownToken.addCardAndAcceptTerms()
        unknownToken.button.performClick()
        rule.waitUntil { shownDialog() != null }
        assertEquals(App.shared.getString(R.string.direct_payment_error_start_session), shownDialog()!!.message())
        // The refused session creation leaves the server with no sessions.
        assertTrue(rule.server.sessions.isEmpty())
        shownDialog()!!.dismiss()

        // A connector that has become busy: the server refuses the start.
        storage.setDirectPaymentKey(rule.operation(DirectPaymentCreateChargingTokenMutation.QUERY_DOCUMENT, "directPaymentCreateChargingToken", null)
            .getJSONObject("directPaymentCreateChargingToken").getString("id"))
        // A valid token is stored again, so the failure below comes from the occupied connector
        // SE*BEE*E1002 and not from the token.
        val busy = launchCharge("connector" to Connector("SE*BEE*E1002", ConnectorStatus.OCCUPIED, "CHAdeMO",
            stockholm.location, stockholm.chargePoint, "Bee", 4.5, Country.SE).toJson())
        busy.addCardAndAcceptTerms()
        busy.button.performClick()
        rule.waitUntil { shownDialog() != null }
        assertEquals(App.shared.getString(R.string.direct_payment_error_start_session), shownDialog()!!.message())
        // This time the session is created but stays PENDING; it is the only one, because the
        // unknown token created none.
        assertEquals("PENDING", rule.server.sessions.values.single().status)
        assertEquals("Add payment card", busy.button.text.toString())
        shownDialog()!!.dismiss()
        // The button opens card entry again.
        busy.tapButtonForStripe(AddPaymentMethodActivityStarter.REQUEST_CODE)
    }
}
