/*
 * Covers the invoices screen, both as reached from the profile and as its own InvoicesActivity.
 * The first test syncs invoices from the server into the local repository and registers an app
 * that can open the payment link. It then checks the list order, the status texts and the amount,
 * and that the pay button starts a view of the link. The second test checks the empty state, and
 * that with no stored user the activity starts LoginActivity.
 */
package se.melvetro.bee.ui.profile

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.login.LoginActivity
import se.melvetro.bee.ui.profile.invoices.InvoicesActivity
import se.melvetro.bee.ui.profile.invoices.InvoicesViewController

/** Invoices: the list on the device, newest first, and the payment link. */
@RunWith(RobolectricTestRunner::class)
class InvoicesViewControllerTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun invoicesAreListedNewestFirstAndPayOpensThePaymentLink() {
        standIn.signInAnna()
        // Fills the local store before the screen opens; awaitOffMain runs the sync on an IO
        // thread and blocks until it completes.
        invoicesRepository().syncInvoices().awaitOffMain()
        // A browser that can open the payment page.
        shadowOf(App.shared.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.example/inv-2")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } },
        )
        val activity = standIn.openProfile()
        activity.findViewById<View>(R.id.invoicesItem).performClick()
        standIn.waitUntil { activity.topController is InvoicesViewController }
        val list = activity.findViewById<RecyclerView>(R.id.invoicesList)
        standIn.waitUntil { list.adapter!!.itemCount == 2 }
        // Laying out the list creates its rows so getChildAt can reach them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val newest = list.getChildAt(0)
        // Row 0 is the newest invoice, which is overdue; row 1 is the paid one.
        assertEquals(activity.getString(R.string.invoice_status_overdue), newest.findViewById<TextView>(R.id.invoiceTitle).text.toString())
        assertEquals("89.00 SEK", newest.findViewById<TextView>(R.id.invoiceAmount).text.toString())
        assertEquals(activity.getString(R.string.invoice_status_paid), list.getChildAt(1).findViewById<TextView>(R.id.invoiceTitle).text.toString())

        newest.findViewById<View>(R.id.invoicesButton).performClick()
        // The pay button starts an activity whose data is the newest invoice's payment link. That
        // link resolves only because of the browser registered above.
        assertEquals(Uri.parse("https://pay.example/inv-2"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun invoicesActivityShowsTheEmptyStateAndSendsASignedOutUserToLogin() {
        standIn.signInAnna()
        val activity = Robolectric.buildActivity(InvoicesActivity::class.java).setup().get()
        // No sync runs in this test, and the activity shows its empty text.
        standIn.waitUntil { activity.findViewById<View>(R.id.invoicesEmptyText).isShown }

        // Clearing the stored user makes the next InvoicesActivity go to login.
        storage.setUser(null)
        Robolectric.buildActivity(InvoicesActivity::class.java).setup()
        val app = shadowOf(App.shared)
        standIn.waitUntil {
            // Drains the app's queue of started activities until it returns null, looking for
            // LoginActivity; waitUntil repeats the drain until one appears.
            generateSequence { app.nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name }
        }
    }
}
