/*
 * Immutable row model for one nearby connector, read by NearbyConnectorDetailsAdapter. icon and
 * typeDisplayName hold Android resource ids, and the generated data-class equality drives the
 * adapter's diffing.
 */
package se.melvetro.bee.ui.charge.search.status

import se.melvetro.bee.model.ChargePointRef
import se.melvetro.bee.model.Country
import se.melvetro.bee.model.Location2
import se.melvetro.bee.ui.components.ConnectorStatus
import se.melvetro.bee.util.CarrierBrand

data class NearbyConnectorDetails(
    val id: String,
    val variant: String,
    val status: ConnectorStatus,
    val effect: Double,
    val effectUnit: String,
    val icon: Int,
    val typeDisplayName: Int,
    val operatorName: String?,
    val operator: CarrierBrand,
    val countryCode: Country,
    val location: Location2,
    val chargePoint: ChargePointRef,
    val pricePerKWh: String
)
