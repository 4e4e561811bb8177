/*
 * Steps through the onboarding ViewPager2 with its main button: the page count, the location
 * permission request on the find page, back moving one page, the label change on the last page,
 * and the final start of HomeActivity. A second test checks that the next view skips straight to
 * Home.
 */
package se.melvetro.bee.ui.onboarding

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.ui.home.HomeActivity

/** The onboarding tour. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    private val app = App.shared

    private fun launch() = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

    /**
     * Idles the main looper for a second so page changes can finish before views are read.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Collects every TextView's text depth-first, in child order.
     */
    private fun View.texts(): List<String> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        is TextView -> listOf(text.toString())
        else -> emptyList()
    }

    @Test
    fun mainButtonMovesThroughFourPagesThenOpensHome() {
        val activity = launch()
        val pager = activity.findViewById<ViewPager2>(R.id.onboardingPager)
        val button = activity.findViewById<TextView>(R.id.onboardingButton)
        // Four pages, so indexes run from 0 to 3.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(app.getString(R.string.onboarding_next), button.text.toString())

        button.performClick()
        settle()
        // The find page asks for the location permission.
        pager.findViewById<View>(R.id.scanqr).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(1337, request.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // Steps from page 1 to page 2.
        button.performClick()
        assertEquals(2, pager.currentItem)
        // Back goes to the previous page instead of closing the activity.
        activity.onBackPressed()
        assertEquals(1, pager.currentItem)
        button.performClick()
        // Two clicks from page 1 reach the last page, index 3, whose button label is get started.
        button.performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(app.getString(R.string.onboarding_get_started), button.text.toString())
        settle()
        // The failure message lists every text on the pager, to show what the page held instead.
        assertTrue(pager.texts().toString(), app.getString(R.string.account_onboarding_payment) in pager.texts())

        // On the last page the button starts Home and finishes onboarding.
        button.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nextJumpsToHome() {
        val activity = launch()
        activity.findViewById<View>(R.id.next).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
