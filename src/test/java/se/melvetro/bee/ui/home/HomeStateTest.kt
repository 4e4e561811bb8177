/*
 * Checks what Home shows from state held in Remote Config, on the server and in the in-memory
 * SessionState flags. This covers the timed info message, the order of account blocks on the
 * charge button, a running charge, the guest's direct-payment path and the badge count. The
 * server's user and transaction records are changed between launches, and each new Home reads them
 * afresh, while waitUntil covers the asynchronous loads. newProcess runs before each test, so
 * every test starts with both flags down, and closeHomes runs after each one.
 */
package se.melvetro.bee.ui.home

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import java.time.LocalDate
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.DirectPaymentCreateChargingSessionMutation
import se.melvetro.bee.DirectPaymentAttachPaymentMethodMutation
import se.melvetro.bee.DirectPaymentStartChargingMutation
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.charge.ANNA
import se.melvetro.bee.ui.charge.ChargeActivity
import se.melvetro.bee.ui.charge.operation
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsViewController
import se.melvetro.bee.ui.charge.signIn
import se.melvetro.bee.ui.charge.startOnServer
import se.melvetro.bee.ui.login.LoginActivity
import se.melvetro.bee.ui.profile.awaitOffMain
import se.melvetro.bee.ui.profile.invoices.InvoicesViewController
import se.melvetro.bee.ui.profile.message
import se.melvetro.bee.ui.profile.notificationRepository
import se.melvetro.bee.util.SessionState

/** Remote info message, charge status and account blocks, unread badge (Home). */
@RunWith(RobolectricTestRunner::class)
class HomeStateTest {

    @get:Rule
    val rule = StandInRule()

    @After
    fun close() = closeHomes()

    private val app = App.shared
    /**
     * Read on each use, so it finds the user that signIn creates on the server.
     */
    private val anna get() = rule.server.users.getValue(ANNA)

    @Before
    fun newProcess() {
        // In memory only: a new process starts with both flags down.
        SessionState.firstLaunch = false
        SessionState.sessionActive = false
    }

    /** The message Remote Config hands out, as the app has fetched it (the splash screen fetches on each start). */
    private fun infoMessage(from: LocalDate, to: LocalDate, active: Boolean = true, repeat: Boolean = false, seconds: Int = 5) =
        FirebaseRemoteConfig.getInstance().run {
            // showFrom and showTo are LocalDate strings in year-month-day form; displayTime is in
            // seconds and defaults to the 5 that the first test waits out.
            setRemoteValues(mapOf("info_message" to
                """{"title":"Service window","desc":"Some chargers are offline tonight.","showFrom":"$from","showTo":"$to",""" +
                """"repeat":$repeat,"active":$active,"displayTime":$seconds}"""))
            fetchAndActivate()
        }

    /**
     * Looks for the title among the texts of all open popups.
     */
    private fun HomeActivity.showsInfo() = "Service window" in popupTexts()

    private val HomeActivity.chargeButton get() = view<Button>(R.id.charge_button)

    /**
     * The controller on top of the router's back stack; this throws if Home has no router.
     */
    private val HomeActivity.top get() = router!!.backstack.last().controller

    @Test
    fun showsTheInfoMessageOnceAndDismissesItAfterItsTime() {
        val today = LocalDate.now()
        infoMessage(today, today.plusDays(3))
        val home = launchHomeAsGuest()
        // The message shows as soon as Home launches, with no wait.
        assertTrue(home.showsInfo())
        assertTrue("Some chargers are offline tonight." in home.popupTexts())
        // Advancing the looper by 5 s, the displayTime, closes the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(home.showsInfo())

        // Without repeat, a second Home in the same process shows nothing.
        assertFalse(launchHomeAsGuest().showsInfo())
    }

    @Test
    fun infoMessageShowsOnlyWhenActiveAndWithinItsDates() {
        val today = LocalDate.now()
        fun shown(): Boolean {
            // Reset before each launch so that one case's showing cannot hide the next.
            SessionState.firstLaunch = false
            return launchHomeAsGuest().showsInfo()
        }
        // Today as the last day still shows the message, so showTo is inclusive.
        infoMessage(today.minusDays(3), today); assertTrue(shown())
        // The cases that ended yesterday, start tomorrow or are inactive all show nothing.
        infoMessage(today.minusDays(3), today.minusDays(1)); assertFalse(shown())
        infoMessage(today.plusDays(1), today.plusDays(3)); assertFalse(shown())
        infoMessage(today, today, active = false); assertFalse(shown())
        // repeat shows it on each Home, not only the first.
        infoMessage(today, today, repeat = true)
        // With repeat, the flag is not reset between these two launches, and both show the
        // message.
        assertTrue(launchHomeAsGuest().showsInfo())
        assertTrue(launchHomeAsGuest().showsInfo())
    }

    @Test
    fun unpaidInvoiceBlocksChargingAndItsPopupOpensTheInvoices() {
        // A card is present but the invoices are unpaid, so the unpaid-invoice block applies.
        rule.signIn(card = true, invoicesPaid = false)
        val home = launchHome()
        val message = app.getString(R.string.home_charge_blocked_unpaid_invoice_message)
        rule.waitUntil { message in home.popupTexts() }
        // The button stays disabled while a block holds.
        assertFalse(home.chargeButton.isEnabled)

        // Only the block popup holds dialogPopupRoot; tapping it opens the invoices.
        home.popups().first { it.findViewById<View>(R.id.dialogPopupRoot) != null }
            .findViewById<View>(R.id.dialogPopupRoot).performClick()
        rule.waitUntil { home.top is InvoicesViewController }

        // Paid now, but the e-mail address is unconfirmed: back on the same Home, the popup tells of that.
        anna.invoices.replaceAll { it + ("paid" to true) }
        anna.emailIsVerified = false
        // Coming back makes Home check the account again against the changed server data.
        home.onBackPressed()
        rule.waitUntil { app.getString(R.string.home_charge_blocked_unverified_email_message) in home.popupTexts() }
        assertFalse(message in home.popupTexts())
    }

    @Test
    fun firstAccountBlockThatHoldsSetsTheChargeButton() {
        // Launches a Home, waits for a block popup and returns its message; every block also
        // disables the button.
        fun blockShown(): String {
            val home = launchHome()
            rule.waitUntil { home.popups().any { it.findViewById<View>(R.id.dialogPopupMessage) != null } }
            assertFalse(home.chargeButton.isEnabled)
            return home.popups().firstNotNullOf { it.findViewById<TextView>(R.id.dialogPopupMessage) }.text.toString()
        }
        // All three blocks hold at first; each step clears the block shown to reveal the next, in
        // the order e-mail, then invoice, then payment method.
        rule.signIn(card = false, invoicesPaid = false)
        anna.emailIsVerified = false
        assertEquals(app.getString(R.string.home_charge_blocked_unverified_email_message), blockShown())
        anna.emailIsVerified = true
        assertEquals(app.getString(R.string.home_charge_blocked_unpaid_invoice_message), blockShown())
        anna.invoices.replaceAll { it + ("paid" to true) }
        assertEquals(app.getString(R.string.home_charge_blocked_missing_default_payment), blockShown())

        // Removal requested: no charging and no popup; once Home has stored that, the removal notice,
        // once per process. This process has shown it already: Home reads the stored flag as it
        // opens, which the user fetch it starts may or may not have written yet.
        anna.stripeDefaultPaymentMethod = "pm_card_visa"
        anna.accountRemovalRequested = true
        SessionState.sessionActive = true
        val removing = launchHome()
        rule.waitUntil { storage.user!!.accountRemovalRequested }
        assertFalse(removing.chargeButton.isEnabled)
        assertEquals(emptyList<String>(), removing.popupTexts())
        // Lowered as a new process would have it, so the next Home shows the notice and the one
        // after it does not.
        SessionState.sessionActive = false
        val notice = app.getString(R.string.profile_account_removal_popup_text)
        val later = launchHome()
        assertTrue(notice in later.popupTexts())
        assertFalse(notice in launchHome().popupTexts())
        anna.accountRemovalRequested = false

        // Nothing blocks: the button offers the connectors nearby.
        val free = launchHome()
        rule.waitUntil { free.chargeButton.isEnabled }
        assertEquals(app.getString(R.string.home_charge_button), free.chargeButton.text.toString())
        free.chargeButton.performClick()
        // The click pushes the nearby connectors controller onto the router.
        rule.waitUntil { free.top is NearbyConnectorsViewController }
    }

    @Test
    fun runningChargeLeadsToItAndIsCheckedAgainEvery30Seconds() {
        val user = rule.signIn()
        // A transaction for the signed-in user on connector E1003, then set running.
        val transaction = rule.startOnServer(user, "SE*BEE*E1003")
        rule.server.transactions.getValue(transaction).status = "Started"
        val home = launchHome()
        val charging = app.getString(R.string.transaction_status_started)
        // The button shows the running status in place of the plain charge label.
        rule.waitUntil { home.chargeButton.text.toString() == charging }
        home.chargeButton.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ChargeActivity::class.java.name, started.component!!.className)
        assertEquals(transaction, started.getStringExtra("transaction_id"))
        // A signed-in user's charge is not a direct payment; the default of true makes a missing
        // extra fail the check.
        assertFalse(started.getBooleanExtra("direct_payment", true))

        // The charge ends elsewhere; the next check, 30 s on, frees the button.
        rule.server.transactions.getValue(transaction).status = "Stopped"
        // Polls against the wall clock for up to 40 s, more than the 30 s check period, idling the
        // looper every 100 ms and stopping as soon as the label changes.
        val end = System.currentTimeMillis() + 40_000
        while (home.chargeButton.text.toString() == charging && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertEquals(app.getString(R.string.home_charge_button), home.chargeButton.text.toString())
    }

    @Test
    fun guestMayAlwaysChargeAndFollowsItsRunningCharge() {
        val home = launchHomeAsGuest()
        // A guest sees the unregistered popup, yet the button stays enabled.
        assertTrue(app.getString(R.string.home_unregistered_popup_text) in home.popupTexts())
        assertTrue(home.chargeButton.isEnabled)
        assertEquals(app.getString(R.string.home_charge_button), home.chargeButton.text.toString())
        // Home asks the server for the guest's charging key.
        rule.waitUntil { storage.directPaymentKey != null }

        // Creates a session on E1003 with the guest's key, attaches a card and starts it; the
        // session id is also the transaction id Home passes on.
        val session = rule.operation(
            DirectPaymentCreateChargingSessionMutation.QUERY_DOCUMENT, "directPaymentCreateChargingSession", null,
            "token" to storage.directPaymentKey!!, "evse" to "SE*BEE*E1003",
        ).getJSONObject("directPaymentCreateChargingSession").getString("id")
        rule.operation(DirectPaymentAttachPaymentMethodMutation.QUERY_DOCUMENT, "directPaymentAttachPaymentMethod", null,
            "session" to session, "paymentMethod" to "pm_card_4242")
        rule.operation(DirectPaymentStartChargingMutation.QUERY_DOCUMENT, "directPaymentStartCharging", null, "session" to session)
        // A new Home finds the guest's running charge.
        val next = launchHomeAsGuest()
        rule.waitUntil { next.chargeButton.text.toString() == app.getString(R.string.transaction_status_started) }
        next.chargeButton.performClick()
        val started = shadowOf(next).nextStartedActivity
        assertEquals(session, started.getStringExtra("transaction_id"))
        // direct_payment is true for a guest charge; the default of false makes a missing extra
        // fail the check.
        assertTrue(started.getBooleanExtra("direct_payment", false))

        // The guest's toggle leaves for the login screen and keeps guest mode.
        next.view<View>(R.id.toggle).performClick()
        // The login screen is started from the application context, so its intent is read from the
        // app's shadow.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(RegistrationState.UNREGISTERED, storage.getAppMode())
    }

    @Test
    fun badgeCountsUnreadMessagesAndUnpaidInvoices() {
        val guest = launchHomeAsGuest()
        val guestBadge = guest.view<TextView>(R.id.numberOfMessages)
        // Idles first so the badge has had its chance to update before GONE is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, guestBadge.visibility)

        rule.signIn(invoicesPaid = false)
        val home = launchHome()
        val badge = home.view<TextView>(R.id.numberOfMessages)
        // One unpaid invoice counts as one.
        rule.waitUntil { badge.visibility == View.VISIBLE && badge.text.toString() == "1" }
        val messages = notificationRepository()
        // Two unread messages and one read message: 1 + 2 = 3.
        messages.saveNotifications(message("m1", Date()), message("m2", Date()), message("m3", Date(), isRead = true)).awaitOffMain()
        rule.waitUntil { badge.text.toString() == "3" }
        // Adds 97 unread messages, m4 to m100: 1 + 99 = 100, shown as 99+.
        messages.saveNotifications(*(4..100).map { message("m$it", Date()) }.toTypedArray()).awaitOffMain()
        rule.waitUntil { badge.text.toString() == "99+" }
    }
}
