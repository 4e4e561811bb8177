/*
 * Picks a default payment card through the profile: the click starts Stripe's payment methods
 * picker for a result, the test returns a Visa card to it, and then checks that the server and
 * local storage hold the card's id and the profile shows its brand and masked number.
 */
package se.melvetro.bee.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.stripe.android.CustomerSession
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.PaymentMethodsActivityStarter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule

/** The default payment card, through the Stripe stand-in. */
@RunWith(RobolectricTestRunner::class)
class DefaultCardTest {

    @get:Rule
    val standIn = StandInRule()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun pickedCardIsSavedAndShown() {
        // A new process has no customer session; Robolectric keeps the one of an earlier test.
        CustomerSession.endCustomerSession()
        standIn.signInAnna()
        val activity = standIn.openProfile()
        activity.findViewById<View>(R.id.cardLayout).performClick()
        // Consumes the picker request so its intent can be passed back with the result.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaymentMethodsActivityStarter.REQUEST_CODE, picker.requestCode)

        // Stripe's picker answers with the card the user picked.
        val visa = PaymentMethod("pm_card_visa", PaymentMethod.Type.Card, PaymentMethod.Card(CardBrand.Visa, "4242"))
        val result = Intent().putExtras(PaymentMethodsActivityStarter.Result(visa).toBundle())
        // Delivers the result to the activity as if the picker returned it, with the same intent
        // and RESULT_OK.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
        // Saving runs asynchronously; the card number becomes visible only after it completes.
        standIn.waitUntil { activity.findViewById<View>(R.id.cardNumber).isShown }
        assertEquals("pm_card_visa", standIn.server.users[ANNA]!!.stripeDefaultPaymentMethod)
        assertEquals("pm_card_visa", storage.user!!.stripeDefaultPaymentMethod)
        assertEquals("Visa", activity.text(R.id.cardBrand))
        // Only the last four digits are shown, after a mask of four asterisks.
        assertEquals("**** 4242", activity.text(R.id.cardNumber))
        assertEquals(activity.getString(R.string.profile_change_card), activity.text(R.id.editCard))
    }
}
