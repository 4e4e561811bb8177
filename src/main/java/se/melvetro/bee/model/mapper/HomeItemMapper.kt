/*
 * Converts a home-screen connector detail into the model Connector, mapping its state through
 * ConnectorStatusMapper.
 */
package se.melvetro.bee.model.mapper

import se.melvetro.bee.model.ChargePointRef
import se.melvetro.bee.model.Connector
import se.melvetro.bee.ui.home.chargers.ConnectorDetails as HomeConnectorDetails

class HomeItemMapper {
    /**
     * A missing evse id or charge point id becomes an empty string, and a price that does not
     * parse as a double, such as "abc", becomes null.
     */
    fun map(input: HomeConnectorDetails) =
        Connector(
            id = input.evseId.orEmpty(),
            status = input.status.let(ConnectorStatusMapper::map),
            connectorType = input.variant,
            location = input.location,
            chargePoint = ChargePointRef(id = input.chargePointId.orEmpty()),
            operatorName = input.operatorName,
            pricePerKWh = input.pricePerKWh.toDoubleOrNull(),
            countryCode = input.countryCode,
        )
}
