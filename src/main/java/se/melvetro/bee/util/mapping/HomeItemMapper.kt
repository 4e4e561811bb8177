/*
 * Builds the home screen's charger groups for one location. Connectors are wrapped, grouped by
 * charger type and price, and each group's connectors are mapped into detail rows by
 * ChargePointItemMapper. Groups are then ordered by charger type ordinal, highest first.
 */
package se.melvetro.bee.util.mapping

import se.melvetro.bee.ConnectorsByLocationQuery
import se.melvetro.bee.model.Location
import se.melvetro.bee.ui.components.ChargePointWrapper
import se.melvetro.bee.ui.components.ChargerType
import se.melvetro.bee.ui.home.chargers.ChargerDetails

class HomeItemMapper {

    fun buildHomeItems(
        input: List<ConnectorsByLocationQuery.Connector>,
        location: Location
    ): List<ChargerDetails> {
        val connectorWrappers = input.map { ChargePointWrapper(it) }

        // Connectors are grouped by charger type and price, keeping insertion order
        val chargerTypeAndPriceToConnectorWrapperMap: MutableMap<Pair<ChargerType, Double>, MutableList<ChargePointWrapper>> =
            mutableMapOf()

        // A wrapper whose type and price match an earlier key joins that group. So two connectors
        // of the same type at 3.5 and 4.0 form two groups.
        connectorWrappers.forEach { chargePointWrapper ->
            val key = chargePointWrapper.chargerType to chargePointWrapper.price
            val chargePoints =
                chargerTypeAndPriceToConnectorWrapperMap.getOrPut(key) { mutableListOf() }
            chargePoints.add(chargePointWrapper)
        }

        // The price goes to ChargePointItemMapper as Double.toString, so 3.5 becomes "3.5". A
        // group whose connectors all fail to map still appears, with an empty connector list.
        return chargerTypeAndPriceToConnectorWrapperMap.entries.map { entry ->
            ChargerDetails(
                typeId = entry.key.first,
                connectorDetails = ChargePointItemMapper().buildChargePointItems(
                    entry.value,
                    location,
                    entry.key.second.toString()
                ),
                price = entry.key.second
            )
        }.sortedWith(DescendingItemComparator())
    }

    private class DescendingItemComparator : Comparator<ChargerDetails> {
        /**
         * Groups with the same type ordinal but different prices return 0 and keep their
         * first-seen order.
         */
        override fun compare(a: ChargerDetails, b: ChargerDetails): Int = when {
            b.typeId.ordinal > a.typeId.ordinal -> 1
            b.typeId.ordinal < a.typeId.ordinal -> -1
            else -> 0
        }
    }
}

/** The name the home screen calls this mapper by. */
typealias ChargerDetailsMapper = HomeItemMapper
