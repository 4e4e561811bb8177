/*
 * One charger type with its connectors and an optional price, listed by ChargerDetailsAdapter.
 */
package se.melvetro.bee.ui.home.chargers

import se.melvetro.bee.ui.components.ChargerType

data class ChargerDetails(
    val typeId: ChargerType,
    val connectorDetails: List<ConnectorDetails>,
    val price: Double?
)
