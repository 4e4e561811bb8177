package se.melvetro.bee.util.mapper

import se.melvetro.bee.model.TransactionStatus
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository

object DirectChargeMapper {
    /**
     * Any null along status, exception or connector to location leaves that field null instead of
     * throwing.
     */
    fun map(input: DirectChargingSessionRepository.Session) =
        TransactionStatus(
            id = input.id,
            status = input.status?.rawValue(),
            chargingStartedAt = input.chargingStartedAt,
            exception = input.exception?.message,
            chargerId = input.connector?.location?.id,
            chargerStreet = input.connector?.location?.street,
            connectorType = input.connector?.connectorType
        )
}
