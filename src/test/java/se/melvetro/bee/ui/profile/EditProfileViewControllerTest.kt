/*
 * Drives the profile's edit screen through Robolectric against the rule's server: editing name and
 * phone, resending the e-mail verification, and requesting account removal. Each test first calls
 * signInAnna, which logs in on the server and stores the session. It then calls openEditProfile,
 * which opens ProfileActivity, taps the edit item and waits until EditProfileViewController tops
 * the router's backstack. Results are checked on both sides, in the server's user record and in
 * the locally stored user read through storage. Every check after a tap goes through waitUntil,
 * because the screens finish their work asynchronously.
 */
package se.melvetro.bee.ui.profile

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.charge.ChargeActivity
import se.melvetro.bee.ui.profile.edit.EditProfileViewController
import se.melvetro.bee.ui.profile.remove.RemoveViewController

/** Edit profile, resend the e-mail verification, request account removal. */
@RunWith(RobolectricTestRunner::class)
class EditProfileViewControllerTest {

    /**
     * Gives each test its own rule instance, whose server, waitUntil and the profile helpers built
     * on them are used throughout.
     */
    @get:Rule
    val standIn = StandInRule()

    private fun openEditProfile(): ProfileActivity {
        val activity = standIn.openProfile()
        activity.findViewById<View>(R.id.editProfileItem).performClick()
        standIn.waitUntil { activity.topController is EditProfileViewController }
        return activity
    }

    /**
     * Reads the EditText inside a TextInputLayout; the !! throws if the layout holds no EditText.
     */
    private fun ProfileActivity.field(id: Int) = findViewById<TextInputLayout>(id).editText!!

    @Test
    fun editFillsTheStoredDetailsAndSavesChangedNameAndPhone() {
        standIn.signInAnna()
        val activity = openEditProfile()
        assertEquals("Anna Berg", activity.field(R.id.editProfileName).text.toString())
        assertEquals(ANNA, activity.field(R.id.editProfileEmail).text.toString())
        assertEquals("+46701234567", activity.field(R.id.editProfilePhoneNumber).text.toString())

        activity.field(R.id.editProfileName).setText("Anna Lind")
        activity.field(R.id.editProfilePhoneNumber).setText("+46709999999")
        val save = activity.findViewById<Button>(R.id.editProfileSaveButton)
        save.performClick()
        // Both conditions are needed. The stored name shows the save reached local storage, and
        // the re-enabled button shows the request has finished, so the checks below do not race
        // it.
        standIn.waitUntil { storage.user!!.name == "Anna Lind" && save.isEnabled }

        val onServer = standIn.server.users[ANNA]!!
        assertEquals("Anna Lind", onServer.name)
        assertEquals("+46709999999", onServer.phoneNumber)
        assertEquals("+46709999999", storage.user!!.phoneNumber)
        // On success the save button's label turns into the generic done text; trim drops any
        // surrounding whitespace.
        assertEquals(activity.getString(R.string.generic_done), save.text.toString().trim())
    }

    @Test
    fun resendVerificationIsDoneForAnUnverifiedUserAndFailsOnceTheAccountIsGone() {
        standIn.signInAnna()
        // Set before the screen opens, because the resend button is awaited as the screen loads
        // this unverified user.
        standIn.server.users[ANNA]!!.emailIsVerified = false
        val activity = openEditProfile()
        val resend = activity.findViewById<Button>(R.id.editProfileEmailButton)
        standIn.waitUntil { resend.visibility == View.VISIBLE }

        resend.performClick()
        standIn.waitUntil { resend.isEnabled && resend.text.toString().trim() == activity.getString(R.string.generic_done) }

        // With the account gone from the server, the second resend gets the not-found error, shown
        // as a dialog message.
        standIn.server.users.remove(ANNA)
        resend.performClick()
        assertEquals(activity.getString(R.string.error_user_not_found), standIn.awaitDialogMessage())
    }

    @Test
    fun confirmedRemovalShowsConfirmationAndThenBlocksCharging() {
        standIn.signInAnna()
        val activity = openEditProfile()
        activity.findViewById<View>(R.id.editProfileRemoveAccount).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming the dialog moves the router to RemoveViewController, and the test waits for
        // that before checking the server flag.
        standIn.waitUntil { activity.topController is RemoveViewController }
        assertTrue(standIn.server.users[ANNA]!!.accountRemovalRequested)
        // Done on the removal confirmation leads back to the edit screen.
        activity.findViewById<View>(R.id.doneButton).performClick()
        standIn.waitUntil { activity.topController is EditProfileViewController }

        // Everything else about Anna would allow a charge: a card and no unpaid invoice.
        standIn.server.users[ANNA]!!.apply {
            stripeDefaultPaymentMethod = "pm_card_visa"
            invoices.removeAll { it["paid"] == false }
        }
        // A fresh ChargeActivity loads the user. The wait below shows the stored user has picked
        // up the payment method set on the server.
        val charge = Robolectric.buildActivity(ChargeActivity::class.java).setup().get()
        standIn.waitUntil { storage.user!!.stripeDefaultPaymentMethod == "pm_card_visa" }
        charge.findViewById<TextInputLayout>(R.id.searchChargerInput).editText!!.setText("SE*BEE*E1001")
        // The card is present and no unpaid invoices remain, so the test attributes the disabled
        // search button to the removal request.
        assertFalse(charge.findViewById<Button>(R.id.searchChargeButton).isEnabled)
    }
}
