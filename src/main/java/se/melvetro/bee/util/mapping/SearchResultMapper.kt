/*
 * Converts connectors from a search query into nearby-connector rows, keeping input order and
 * skipping any connector whose conversion throws. Status, country, operator brand, station and
 * charge point id are each derived per connector. Fresh StationMapper and IdMapper instances are
 * made for every item.
 */
package se.melvetro.bee.util.mapping

import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.model.Country
import se.melvetro.bee.model.mapper.IdMapper
import se.melvetro.bee.model.mapper.StationMapper
import se.melvetro.bee.ui.charge.search.status.NearbyConnectorDetails
import se.melvetro.bee.ui.components.ConnectorStatus
import se.melvetro.bee.util.CarrierBrand
import se.melvetro.bee.util.ConnectorTypeMapper

object SearchResultMapper {

    fun toSearchResults(input: List<GetConnectorsQuery.Connector>): List<NearbyConnectorDetails> {
        val result = mutableListOf<NearbyConnectorDetails>()
        // Each connector is mapped independently, so one failure does not stop the rest.
        input.forEach { connector: GetConnectorsQuery.Connector ->
            // Items that fail to map are skipped
            val item = try {
                // As in ChargePointItemMapper, the status is rebuilt so that AVAILABLE becomes
                // "Available". A status with no matching constant throws, and the connector is
                // skipped.
                NearbyConnectorDetails(
                    id = connector.id(),
                    variant = connector.variant(),
                    status = ConnectorStatus.valueOf(connector.status().toString().lowercase().replaceFirstChar { it.uppercase() }),
                    effect = connector.capacity()?.toDouble() ?: 0.0,
                    effectUnit = "kW",
                    icon = ConnectorTypeMapper.getConnectorIconRes(connector.variant()),
                    typeDisplayName = ConnectorTypeMapper.getConnectorLabelRes(connector.variant()),
                    operatorName = connector.chargePoint().operatorName(),
                    operator = CarrierBrand.fromName(connector.chargePoint().operatorName()),
                    countryCode = try {
                        // A country code that names no Country constant is reported and replaced
                        // by Country.UNKNOWN, so only the country is lost, not the connector.
                        Country.valueOf(connector.chargePoint().countryCode())
                    } catch (e: Exception) {
                        CrashReporter.recordException(e)
                        Country.UNKNOWN
                    },
                    location = StationMapper().map(connector.location()),
                    chargePoint = IdMapper().map(connector.chargePoint()),
                    pricePerKWh = connector.pricePerKwh()
                )
            } catch (e: Exception) {
                null
            }

            // item is null only when the outer catch ran, so the result holds exactly the
            // connectors that mapped, in input order.
            item?.let { result.add(it) }
        }
        return result
    }
}

/** The name the connector search screen calls this mapper by. */
typealias SearchResultConverter = SearchResultMapper
