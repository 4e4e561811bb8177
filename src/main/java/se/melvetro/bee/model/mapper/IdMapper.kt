/*
 * Wraps a query result's charge point id in a ChargePointRef, keeping only the id.
 */
package se.melvetro.bee.model.mapper

import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.model.ChargePointRef

class IdMapper {
    fun map(input: GetConnectorsQuery.ChargePoint) =
        ChargePointRef(
            id = input.id(),
        )
}
