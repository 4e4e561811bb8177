package se.melvetro.bee.ui.components

import se.melvetro.bee.ConnectorsByLocationQuery

/**
 * A station's connector with the two keys the home list groups it by: its charger type and its
 * price per kWh (0.0 when the price is missing or not a number).
 */
class ChargePointWrapper(val connector: ConnectorsByLocationQuery.Connector) {
    val chargerType: ChargerType = ChargerType.fromId(connector.connectorTypeId())
    val price: Double = connector.pricePerKwh()?.toDoubleOrNull() ?: 0.0
}
