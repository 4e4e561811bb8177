/*
 * Checks the monthly charging history under Robolectric: the charge list, the month total,
 * expanding and collapsing rows, an empty month, and a load failure with retry. Charges are made
 * on the server through chargeOnServer, then the history is opened from ProfileActivity once
 * HistoryViewController tops the backstack. The first test pins Joda's clock to mid-month so the
 * month bounds are known. The After hook restores the system clock. Months are changed through the
 * date picker dialog by stepping its year wheel back by one.
 */
package se.melvetro.bee.ui.profile

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import java.time.Instant
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.profile.history.HistoryViewController

/** Charging history by month. */
@RunWith(RobolectricTestRunner::class)
class HistoryViewControllerTest {

    @get:Rule
    val standIn = StandInRule()

    /**
     * Undoes setCurrentMillisFixed from the first test; without it, the fixed time would carry
     * into the tests that follow.
     */
    @After
    fun systemClock() = DateTimeUtils.setCurrentMillisSystem()

    private fun openHistory(): ProfileActivity {
        val activity = standIn.openProfile()
        activity.findViewById<View>(R.id.historyItem).performClick()
        standIn.waitUntil { activity.topController is HistoryViewController }
        return activity
    }

    private fun ProfileActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun ProfileActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun ProfileActivity.list() = findViewById<RecyclerView>(R.id.historyRecyclerView)

    /** Picks the current month a year back in the month picker. */
    private fun ProfileActivity.pickSameMonthLastYear() {
        findViewById<View>(R.id.historySelectMonthLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Collects every NumberPicker under a view, depth first and in child order.
        fun pickers(view: View): List<NumberPicker> = when (view) {
            is NumberPicker -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The last picker found is taken as the year wheel. Lowering it by one leaves day and
        // month alone, which selects the same month a year back.
        val year = pickers(dialog.window!!.decorView).last()
        year.value = year.value - 1
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun monthListsItsChargesWithTheTotalAndExpandsAndCollapses() {
        val user = standIn.signInAnna()
        standIn.chargeOnServer(user.token, "SE*BEE*E1003", hours = 1) // 22 kW at 3.00 a kWh, 25 % VAT
        // Noon on the 15th; the charge ran early on the 1st, which the month's bounds take in.
        val monthStart = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay()
        DateTimeUtils.setCurrentMillisFixed(monthStart.withDayOfMonth(15).withHourOfDay(12).millis)
        // Overwrites the times chargeOnServer set, so the single charge runs from 06:00 to 07:00
        // on the 1st, inside the month the fixed clock points at.
        standIn.server.transactions.values.single().apply {
            startedAt = Instant.ofEpochMilli(monthStart.plusHours(6).millis)
            stoppedAt = startedAt!!.plusSeconds(3600)
        }
        val activity = openHistory()
        standIn.waitUntil { activity.visible(R.id.historyRecyclerView) && activity.list().adapter!!.itemCount == 1 }

        // One hour at 22 kW is 22 kWh. 22 × 3.00 = 66.00, and adding 25 % VAT gives 66.00 × 1.25 =
        // 82.50.
        assertEquals("82.50 kr", activity.text(R.id.historyMonthlyText))
        // Measure and layout make the RecyclerView create its rows; without them getChildAt(0)
        // would return null.
        activity.list().measure(0, 0)
        activity.list().layout(0, 0, 1080, 1920)
        val row = activity.list().getChildAt(0)
        assertEquals("Sergels torg 1", row.findViewById<TextView>(R.id.listItemReceiptAddressTitle).text.toString())
        val details = row.findViewById<View>(R.id.listItemReceiptExpandableLayout)
        // Rows start collapsed.
        assertEquals(View.GONE, details.visibility)

        // The toggle opens the rows' details, and its own label switches between the collapse and
        // expand texts.
        activity.findViewById<View>(R.id.historyExpandCollapse).performClick()
        standIn.waitUntil { details.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.history_collapse), activity.text(R.id.historyExpandCollapse))
        activity.findViewById<View>(R.id.historyExpandCollapse).performClick()
        standIn.waitUntil { details.visibility == View.GONE }
        assertEquals(activity.getString(R.string.history_expand), activity.text(R.id.historyExpandCollapse))
    }

    @Test
    fun monthWithoutChargesIsEmptyAFailureOffersRetryAndRetryLoadsAll() {
        val user = standIn.signInAnna()
        // The real clock is back, so this charge falls in the current month, which is the one the
        // history opens on.
        standIn.chargeOnServer(user.token, "SE*BEE*E1003", hours = 1)
        val activity = openHistory()
        standIn.waitUntil { activity.list().adapter!!.itemCount == 1 }

        // The month a year back has no charges, so the empty text shows.
        activity.pickSameMonthLastYear()
        standIn.waitUntil { activity.visible(R.id.historyEmptyText) }

        // Removing the user makes the next load fail. The removed object is kept so it can be put
        // back before the retry.
        val anna = standIn.server.users.remove(ANNA)!!
        activity.pickSameMonthLastYear()
        standIn.waitUntil { activity.visible(R.id.historyErrorContainer) }
        assertEquals(activity.getString(R.string.error_user_not_found), activity.text(R.id.historyErrorText))

        standIn.server.users[ANNA] = anna
        activity.findViewById<View>(R.id.historyRetryButton).performClick()
        standIn.waitUntil { activity.visible(R.id.historyRecyclerView) && !activity.visible(R.id.historyErrorContainer) }
        // After the retry, the one charge is listed again.
        assertEquals(1, activity.list().adapter!!.itemCount)
    }
}
