package se.melvetro.bee.model.mapper

import kotlin.j0.k_2
import se.melvetro.bee.model.Connector
import se.melvetro.bee.ui.charge.search.status.NearbyConnectorDetails

class SearchResultMapper {
    /**
     * Unlike HomeItemMapper, id and chargePoint pass through unchanged, with no empty-string
     * default.
     */
    fun map(input: NearbyConnectorDetails) =
        Connector(
            id = input.id,
            status = input.status.let(ConnectorStatusMapper::map),
            variant = input.variant,
            location = input.location,
            chargePoint = input.chargePoint,
            network = input.operatorName,
            pricePerKWh = k_2.l(input.pricePerKWh),
            countryCode = input.countryCode,
        )
}
