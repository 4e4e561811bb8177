/*
 * Lists the distinct connector icon resource ids in the input, ordered by the highest capacity
 * among the connectors using each icon.
 */
package se.melvetro.bee.util.mapping

import se.melvetro.bee.ConnectorsByLocationQuery
import se.melvetro.bee.util.ConnectorTypeMapper

object ConnectorCodeMapper {
    /**
     * distinct keeps first occurrences after the descending sort. For example, 50 kW X, 150 kW Y
     * and 22 kW X give Y's icon, then X's.
     */
    fun toConnectorCodes(input: List<ConnectorsByLocationQuery.Connector>): List<Int> = input
        .sortedWith(PowerValueComparator())
        .map { ConnectorTypeMapper.getConnectorIconRes(it.name()) }
        .distinct()

    private class PowerValueComparator : Comparator<ConnectorsByLocationQuery.Connector> {
        override fun compare(a: ConnectorsByLocationQuery.Connector, b: ConnectorsByLocationQuery.Connector): Int = when {
            (b.capacity()?.toDouble() ?: 0.0) > (a.capacity()?.toDouble() ?: 0.0) -> 1
            (b.capacity()?.toDouble() ?: 0.0) < (a.capacity()?.toDouble() ?: 0.0) -> -1
            else -> 0
        }
    }
}
