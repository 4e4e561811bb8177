/*
 * Opens the About screen from the profile and checks its two support links, their titles, the
 * hidden progress bar and that tapping a link starts an activity with its URI.
 */
package se.melvetro.bee.ui.profile

import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.ui.profile.about.AboutViewController

/** The About screen. */
@RunWith(RobolectricTestRunner::class)
class AboutViewControllerTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun aboutListsTheSupportLinksAndATapOpensOne() {
        standIn.signInAnna()
        val activity = standIn.openProfile()
        activity.findViewById<View>(R.id.aboutItem).performClick()
        standIn.waitUntil { activity.topController is AboutViewController }
        val list = activity.findViewById<RecyclerView>(R.id.aboutLinksList)
        // The links load asynchronously; the adapter count reaching 2 means both arrived.
        standIn.waitUntil { list.adapter!!.itemCount == 2 }
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out at a fixed size first.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val links = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.listItemLinkText) }
        assertEquals(listOf("Privacy policy", "Terms of use"), links.map { it.text.toString() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.aboutProgress).visibility)

        val privacy = links[0]
        (privacy.text as Spanned).getSpans(0, privacy.text.length, URLSpan::class.java).single().onClick(privacy)
        assertEquals(Uri.parse("https://terms.example/bee/privacy"), shadowOf(activity).nextStartedActivity.data)
    }
}
