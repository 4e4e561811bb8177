/*
 * Turns wrapped connectors into connector detail rows that share one location and one price
 * string. Each connector that cannot be converted is dropped, and the rest are sorted by id.
 * HomeItemMapper calls this once for each charger type and price group.
 */
package se.melvetro.bee.util.mapping

import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.model.Country
import se.melvetro.bee.model.Location
import se.melvetro.bee.ui.components.ChargePointWrapper
import se.melvetro.bee.ui.components.ConnectorStatus
import se.melvetro.bee.ui.home.chargers.ConnectorDetails
import se.melvetro.bee.util.ConnectorTypeMapper

class ChargePointItemMapper {

    fun buildChargePointItems(
        input: List<ChargePointWrapper>,
        location: Location,
        price: String
    ): List<ConnectorDetails> {
        // Connectors that fail to map are skipped
        return input.mapNotNull { chargePointWrapper ->
            try {
                // The status text is rebuilt so that AVAILABLE becomes "Available". If no
                // ConnectorStatus constant has that name, valueOf throws and the connector is
                // dropped.
                ConnectorDetails(
                    id = chargePointWrapper.connector.connectorId() ?: "",
                    evseId = chargePointWrapper.connector.evseId() ?: "",
                    variant = chargePointWrapper.connector.name() ?: "",
                    type = chargePointWrapper.chargerType,
                    // The status constant is looked up by its lowercased, capitalized name
                    status = ConnectorStatus.valueOf(
                        chargePointWrapper
                            .connector
                            .connectorStatus()
                            .toString()
                            .lowercase()
                            .replaceFirstChar { it.uppercase() }
                    ),
                    effect = chargePointWrapper.connector.capacity()?.toDouble() ?: 0.0,
                    effectUnit = "kW",
                    icon = ConnectorTypeMapper.getConnectorIconRes(chargePointWrapper.connector.name()),
                    typeDisplayName = ConnectorTypeMapper.getConnectorLabelRes(chargePointWrapper.connector.name()),
                    operatorName = chargePointWrapper.connector.operatorName(),
                    countryCode = try {
                        // A null code leaves countryCode null. A code that names no Country
                        // constant is reported and becomes Country.UNKNOWN, and the connector is
                        // kept.
                        chargePointWrapper.connector.countryCode()?.let { Country.valueOf(it) }
                    } catch (e: Exception) {
                        CrashReporter.recordException(e)
                        Country.UNKNOWN
                    },
                    chargePointId = chargePointWrapper.connector.chargePointId() ?: "",
                    location = location,
                    pricePerKWh = price
                )
            } catch (e: Exception) {
                null
            }
        }.sortedWith(DescendingRankComparator())
    }

    class DescendingRankComparator : Comparator<ConnectorDetails> {
        /**
         * A positive result when b's id is greater gives descending string order, so "C","A","B"
         * becomes "C","B","A". Equal ids keep their input order because sortedWith is stable.
         */
        override fun compare(a: ConnectorDetails, b: ConnectorDetails): Int = when {
            b.id.orEmpty() > a.id.orEmpty() -> 1
            b.id.orEmpty() < a.id.orEmpty() -> -1
            else -> 0
        }
    }
}
