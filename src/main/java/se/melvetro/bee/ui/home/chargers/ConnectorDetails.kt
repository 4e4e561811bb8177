/*
 * Describes one connector for display: its ids, type, status, effect with unit, operator, country,
 * location and price per kWh as text. ChargerDetailsAdapter sorts chargers by the effect of their
 * first connector.
 */
package se.melvetro.bee.ui.home.chargers

import se.melvetro.bee.model.Country
import se.melvetro.bee.model.Location2
import se.melvetro.bee.ui.components.ChargerType
import se.melvetro.bee.ui.components.ConnectorStatus

data class ConnectorDetails(
    val id: String?,
    val evseId: String?,
    val variant: String,
    val type: ChargerType,
    val status: ConnectorStatus,
    val effect: Double,
    val effectUnit: String,
    val icon: Int,
    val typeDisplayName: Int,
    val operatorName: String?,
    val countryCode: Country?,
    val chargePointId: String?,
    val location: Location2?,
    val pricePerKWh: String
)
