/*
 * Flattens a transaction query result into TransactionStatus, taking the location id and street
 * from its charge point.
 */
package se.melvetro.bee.model.mapper

import se.melvetro.bee.TransactionQuery
import se.melvetro.bee.model.TransactionStatus

object TransactionStatusMapper {
    /**
     * Stores the status as its raw string value and the request time through toString.
     * errorDescription is always null here.
     */
    fun map(input: TransactionQuery.Transaction) =
        TransactionStatus(
            externalTransactionId = input.id,
            status = input.status.rawValue(),
            requestDateUTC = input.requestedAt.toString(),
            errorDescription = null,
            locationId = input.chargePoint.location.id,
            address = input.chargePoint.location.street,
            connectorType = input.connector.variant,
        )
}
