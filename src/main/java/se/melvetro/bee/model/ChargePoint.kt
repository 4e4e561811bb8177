package se.melvetro.bee.model

/**
 * Holds only the id; Connector.chargePoint refers to it.
 */
data class ChargePoint(
    val id: String
)

/** The name the connector mappers use for a charge point reference. */
typealias ChargePointRef = ChargePoint
