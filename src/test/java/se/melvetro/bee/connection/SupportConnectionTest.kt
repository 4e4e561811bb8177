/*
 * Fetches the support query through the app's SupportConnection and checks its meta values and its
 * links, both in the order the server gives them. The about screen fills its list with these
 * links.
 */
package se.melvetro.bee.connection

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.StandInRule
import se.melvetro.bee.SupportQuery
import se.melvetro.bee.connection.unauthenticated.SupportConnection

@RunWith(RobolectricTestRunner::class)
class SupportConnectionTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun support() {
        val support = standIn.success<SupportQuery.Support2> { ok, fail -> provided<SupportConnection>().requestSupport(ok, fail) }

        assertEquals(listOf("+46 8 123 456 00", "support@bee.example"), support.meta.map { it.value })
        assertEquals(listOf("https://terms.example/bee/privacy", "https://terms.example/bee/terms"), support.links.map { it.url })
    }
}
