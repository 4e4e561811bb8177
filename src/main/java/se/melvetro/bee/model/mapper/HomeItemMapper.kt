package se.melvetro.bee.model.mapper

import kotlin.j0.k_2
import se.melvetro.bee.model.ChargePointRef
import se.melvetro.bee.model.Connector
import se.melvetro.bee.ui.home.chargers.HomeConnectorDetails

class HomeItemMapper {
    /**
     * A null evseId or chargePointId becomes an empty string, so the Connector and its
     * ChargePointRef can carry an empty id.
     */
    fun map(input: HomeConnectorDetails) =
        Connector(
            id = input.evseId.orEmpty(),
            status = input.status.let(ConnectorStatusMapper::map),
            variant = input.variant,
            location = input.location,
            chargePoint = ChargePointRef(id = input.chargePointId.orEmpty()),
            network = input.operatorName,
            pricePerKWh = k_2.l(input.pricePerKWh),
            countryCode = input.countryCode,
        )
}
