/*
 * Converts a nearby-search connector into the model Connector, passing its id and charge point
 * reference through unchanged.
 */
package se.melvetro.bee.model.mapper

import se.melvetro.bee.model.Connector
import se.melvetro.bee.ui.charge.search.status.NearbyConnectorDetails

class SearchResultMapper {
    /**
     * Unlike HomeItemMapper, ids get no default here, and an unparsable price becomes null.
     */
    fun map(input: NearbyConnectorDetails) =
        Connector(
            id = input.id,
            status = input.status.let(ConnectorStatusMapper::map),
            connectorType = input.variant,
            location = input.location,
            chargePoint = input.chargePoint,
            operatorName = input.operatorName,
            pricePerKWh = input.pricePerKWh.toDoubleOrNull(),
            countryCode = input.countryCode,
        )
}
