/*
 * Runs each LocationConnection query through the app's own instance against StandInRule's server.
 * It checks the lists handed to the success callbacks, including their order. Each call goes
 * through success, which idles the main looper until a callback fires and fails the test on the
 * failure callback.
 */
package se.melvetro.bee.connection

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.ConnectorsByLocationQuery
import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.LocationsQuery
import se.melvetro.bee.StandInRule
import se.melvetro.bee.connection.unauthenticated.LocationConnection
import se.melvetro.bee.type.ConnectorSearchRequest
import se.melvetro.bee.type.ConnectorStatus

@RunWith(RobolectricTestRunner::class)
class LocationConnectionTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun locationsConnectorsAndCapacities() {
        val location = provided<LocationConnection>()

        // An empty text with no filters returns these five locations in this order.
        val locations = standIn.success<List<LocationsQuery.AllLocation>> { ok, fail -> location.getLocations("", emptyList(), ok, fail) }
        assertEquals(
            listOf("Sergels torg", "Avenyn", "Uppsala Central", "Aker Brygge", "Malmo Triangeln"),
            locations.map { it.locationInfo()!!.locationName() },
        )

        // Search by text alone, with a null area.
        val byText = standIn.success<List<GetConnectorsQuery.Connector>> { ok, fail -> location.getConnectors("E100", null, ok, fail) }
        assertEquals(listOf("SE*BEE*E1001", "SE*BEE*E1002", "SE*BEE*E1003"), byText.map { it.id() })

        // Search by area alone: a 0.05 radius around this point finds two connectors, the first
        // AVAILABLE and the second FAULTED.
        val gothenburg = ConnectorSearchRequest.builder().latitude(57.71).longitude(11.97).radius(0.05).build()
        val near = standIn.success<List<GetConnectorsQuery.Connector>> { ok, fail -> location.getConnectors(null, gothenburg, ok, fail) }
        assertEquals(listOf(ConnectorStatus.AVAILABLE, ConnectorStatus.FAULTED), near.map { it.status() })

        val atSergels = standIn.success<List<ConnectorsByLocationQuery.Connector>> { ok, fail ->
            location.getConnectorsByLocation("se-sto-1", ok, fail)
        }
        assertEquals(listOf("SE*BEE*E1001", "SE*BEE*E1002", "SE*BEE*E1003"), atSergels.map { it.evseId() })

        // Capacities come back as strings, here ordered from lowest to highest.
        assertEquals(listOf("3.7", "11", "22", "50", "150"), standIn.success<List<String>> { ok, fail -> location.getCapacities(ok, fail) })
    }
}
