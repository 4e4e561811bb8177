/*
 * Checks the profile overview built straight from ProfileActivity: the greeting, the
 * unread-message and unpaid-invoice badges, and the warning popups drawn over the screen. Data is
 * seeded first, with messages saved into the repository and invoices synced from the server. The
 * test then waits until the greeting and both badges are showing. Popups are found as extra
 * windows in the window manager and matched by their texts, and tapping the unpaid-invoice popup
 * is expected to open the invoices controller.
 */
package se.melvetro.bee.ui.profile

import android.view.View
import android.widget.TextView
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.components.FakeListItem
import se.melvetro.bee.ui.profile.invoices.InvoicesViewController

/** Profile overview, the unread and unpaid counts. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun overviewGreetsCountsAndWarnsAboutUnpaidInvoiceAndMissingCard() {
        standIn.signInAnna()
        // One unread and one read message, so the messages badge should count 1.
        notificationRepository().saveNotifications(
            message("m1", Date(), isRead = false), message("m2", Date(), isRead = true),
        ).awaitOffMain()
        invoicesRepository().syncInvoices().awaitOffMain()

        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val greeting = activity.findViewById<TextView>(R.id.profileGreeting)
        val messagesBadge = activity.findViewById<FakeListItem>(R.id.messagesItem).getBadge()
        val invoicesBadge = activity.findViewById<FakeListItem>(R.id.invoicesItem).getBadge()
        standIn.waitUntil { greeting.text.isNotEmpty() && messagesBadge.isShown && invoicesBadge.isShown }

        assertEquals("Hi Anna!", greeting.text.toString())
        assertEquals("1", messagesBadge.text.toString())
        assertEquals("1", invoicesBadge.text.toString())
        val popups = activity.popupTexts()
        // Passing the popup texts as the message shows them all if a check fails.
        assertTrue(popups.toString(), activity.getString(R.string.home_charge_blocked_unpaid_invoice_message) in popups)
        assertTrue(popups.toString(), activity.getString(R.string.notification_missing_payment_method_title) in popups)
        assertFalse(popups.toString(), activity.getString(R.string.notification_verify_email_title) in popups)

        // single fails unless exactly one popup carries the unpaid-invoice text.
        val unpaid = activity.popups().single { activity.getString(R.string.home_charge_blocked_unpaid_invoice_message) in it.texts() }
        unpaid.findViewById<View>(R.id.dialogPopupRoot).performClick()
        // A tap on the popup's root is expected to push InvoicesViewController onto the router.
        standIn.waitUntil { activity.router!!.backstack.last().controller is InvoicesViewController }
    }
}
