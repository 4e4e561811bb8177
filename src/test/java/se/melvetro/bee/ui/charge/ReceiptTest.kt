package se.melvetro.bee.ui.charge

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.time.Instant
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.model.User
import se.melvetro.bee.ui.charge.receipt.ReceiptViewController

/** The charge receipt, the rate-the-app prompt. */
@RunWith(RobolectricTestRunner::class)
class ReceiptTest {

    @get:Rule
    val rule = StandInRule()

    /**
     * The app's own preferences file, named after its package; tests write the prompt counter here
     * before a receipt opens and read it back afterwards.
     */
    private val ratePrefs = App.shared.getSharedPreferences(App.shared.packageName, Context.MODE_PRIVATE)

    @After
    fun close() {
        closeActivities()
        // The fixed joda clock is process-wide; resetting it keeps DateTime.now() in later tests
        // on the real time.
        DateTimeUtils.setCurrentMillisSystem()
    }

    /** A charge of the user's at SE*BEE*E1003 that ran between the two times. */
    private fun chargedBetween(user: User, start: DateTime, stop: DateTime): String {
        val id = rule.startOnServer(user, "SE*BEE*E1003")
        rule.stopOnServer(user, id)
        // The server stamped the transaction with the times the calls actually ran; overwriting
        // them gives the receipt the duration under test.
        rule.server.transactions.getValue(id).apply {
            startedAt = Instant.ofEpochMilli(start.millis)
            stoppedAt = Instant.ofEpochMilli(stop.millis)
        }
        return id
    }

    /** Opens the charge screen of a completed charge, which moves on to its receipt. */
    private fun openReceipt(id: String): ChargeActivity {
        val activity = launchCharge("transaction_id" to id)
        // Waits on both the top controller and the layout being shown, because the charge screen
        // opens first and only then moves on to the receipt.
        rule.waitUntil { activity.top is ReceiptViewController && activity.view<View>(R.id.chargeReceiptLayout).isShown }
        return activity
    }

    @Test
    fun receiptShowsTheRecordOfThisMonth() {
        val user = rule.signIn()
        // Noon on the first of the month; the charge ran earlier that morning.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 1, 12, 0).millis)
        val id = chargedBetween(user, DateTime(2026, 3, 1, 9, 0), DateTime(2026, 3, 1, 10, 15))

        val activity = openReceipt(id)

        assertEquals("Sergels torg 1", activity.text(R.id.chargeReceiptLocation))
        // The time shown is the stop time, 10:15, not the start.
        assertEquals("1 March 2026, 10:15", activity.text(R.id.chargeReceiptTime))
        // 9:00 to 10:15 gives 1 h 15 min with zero seconds.
        assertEquals("1 h, 15 min, 0 sec", activity.text(R.id.chargeReceiptTotalTime))
        assertEquals("3.75 kr/kWh", activity.text(R.id.chargeReceiptCost))
        assertEquals("VAT 20.62 kr", activity.text(R.id.chargeReceiptTotalVat))
        assertEquals("27.5 kWh", activity.text(R.id.chargeReceiptPower))
        // 27.5 kWh × 3.75 kr/kWh = 103.125, shown as 103.12; the VAT line, 20.62, is one fifth of
        // that sum.
        assertEquals("103.12 kr", activity.text(R.id.chargeReceiptTotal))

        // A charge of a day and half an hour keeps its hours.
        val long = openReceipt(chargedBetween(user, DateTime(2026, 2, 28, 9, 0), DateTime(2026, 3, 1, 9, 30)))
        // 28 February 9:00 to 1 March 9:30 is 24 h 30 min in 2026, and the total is not split into
        // days.
        assertEquals("24 h, 30 min, 0 sec", long.text(R.id.chargeReceiptTotalTime))
    }

    @Test
    fun fifthReceiptAsksForARatingUntilNotNow() {
        val user = rule.signIn()
        val id = chargedBetween(user, DateTime.now().minusHours(1), DateTime.now())
        // With 3 stored, the next opening is the fourth and must not prompt; each opening adds one
        // to the count.
        ratePrefs.edit().putInt("numOfAccess", 3).commit()

        openReceipt(id)
        assertNull(shownDialog())

        openReceipt(id)
        // The fifth opening, with 4 stored going in, shows the prompt.
        val prompt = shownDialog() as AlertDialog
        assertEquals("Do you like Bee?", prompt.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Not now", prompt.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        prompt.press(DialogInterface.BUTTON_NEUTRAL)

        openReceipt(id)
        assertNull(shownDialog())
        // Three openings starting from 3 leave 6, so Not now keeps the count rising but no prompt
        // comes on the sixth.
        assertEquals(6, ratePrefs.getInt("numOfAccess", 0))
    }

    @Test
    fun neverStartsTheCountAgainAndOkNeedsStarsThenOpensTheStore() {
        val user = rule.signIn()
        val id = chargedBetween(user, DateTime.now().minusHours(1), DateTime.now())
        // Storing 4 makes this opening the fifth, so the prompt shows at once.
        ratePrefs.edit().putInt("numOfAccess", 4).commit()
        openReceipt(id)
        val never = shownDialog() as AlertDialog
        assertEquals("Never", never.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        never.press(DialogInterface.BUTTON_NEGATIVE)
        // Never puts the counter back to 0 without setting disabled, so prompts can return as
        // openings add up; seeding 4 again below shows this.
        assertEquals(0, ratePrefs.getInt("numOfAccess", -1))
        assertFalse(ratePrefs.getBoolean("disabled", false))

        ratePrefs.edit().putInt("numOfAccess", 4).commit()
        val activity = openReceipt(id)
        val prompt = shownDialog() as AlertDialog
        val ok = prompt.getButton(DialogInterface.BUTTON_POSITIVE)
        // OK stays disabled until the star bar holds a rating.
        assertFalse(ok.isEnabled)
        prompt.findViewById<RatingBar>(R.id.starsRatingBar)!!.rating = 4f
        assertTrue(ok.isEnabled)
        prompt.press(DialogInterface.BUTTON_POSITIVE)
        // A rating followed by OK opens the store page for this package and sets disabled, which
        // ends the prompts.
        assertEquals(Uri.parse("market://details?id=" + App.shared.packageName), shadowOf(activity).nextStartedActivity.data)
        assertTrue(ratePrefs.getBoolean("disabled", false))
    }
}
