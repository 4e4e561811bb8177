package se.melvetro.bee.model

/**
 * Holds only the id; Connector.chargePoint refers to it.
 */
data class ChargePoint(
    val id: String
)
