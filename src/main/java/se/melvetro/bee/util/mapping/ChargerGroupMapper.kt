/*
 * Summarizes connectors by power level. Each distinct trimmed capacity yields one Capacity holding
 * its connector count and its available count, listed from highest to lowest effect.
 */
package se.melvetro.bee.util.mapping

import se.melvetro.bee.ConnectorsByLocationQuery
import se.melvetro.bee.model.ConnectorStatus
import se.melvetro.bee.ui.home.chargers.Capacity

object ChargerGroupMapper {
    fun groupByPower(input: List<ConnectorsByLocationQuery.Connector>): List<Capacity> {
        // Trimming puts "22" and " 22" in one group. Connectors without a capacity share a
        // null-keyed group whose effect is 0.0.
        val capacitiesMap = input.groupBy { it.capacity()?.trim() }
        return capacitiesMap.map {
            // Available is counted by comparing enum names, so a null status is never counted.
            Capacity(
                maximum = it.value.size,
                available = it.value.count { connectorsByLocationQuery -> ConnectorStatus.AVAILABLE.name == connectorsByLocationQuery.connectorStatus()?.name },
                effect = it.key?.toDouble() ?: 0.0,
                effectUnit = "kW"
            )
        }.sortedWith(DescendingCountComparator())
    }

    private class DescendingCountComparator : Comparator<Capacity> {
        override fun compare(a: Capacity, b: Capacity): Int = when {
            b.effect > a.effect -> 1
            b.effect < a.effect -> -1
            else -> 0
        }
    }
}
