/*
 * Turns a direct charging session into a TransactionStatus, with connector-based fields left null
 * when the session has no connector or location.
 */
package se.melvetro.bee.util.mapper

import se.melvetro.bee.model.TransactionStatus
import se.melvetro.bee.ui.charge.charging.ChargeStatus
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository

object DirectChargeMapper {
    fun map(input: DirectChargingSessionRepository.Session) =
        TransactionStatus(
            externalTransactionId = input.id,
            status = input.status?.let { s -> ChargeStatus.values().firstOrNull { it.name.equals(s.rawValue(), true) }?.name },
            requestDateUTC = input.chargingStartedAt,
            errorDescription = input.exception?.message,
            locationId = input.connector?.location?.id,
            address = input.connector?.location?.street,
            connectorType = input.connector?.connectorType
        )
}
