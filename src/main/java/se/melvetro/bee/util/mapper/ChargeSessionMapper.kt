/*
 * Builds the app's Connector model from the connector in a DirectPaymentActiveChargingSessionQuery
 * result, copying ids, location fields and operator name as they are. Status and country code must
 * name an enum constant exactly or they become UNKNOWN, and a price that doesn't parse as a number
 * becomes null.
 */
package se.melvetro.bee.util.mapper

import se.melvetro.bee.DirectPaymentActiveChargingSessionQuery
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.model.ChargePointRef
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.ConnectorStatus
import se.melvetro.bee.model.Country
import se.melvetro.bee.model.Location2

object ChargeSessionMapper {
    fun map(input: DirectPaymentActiveChargingSessionQuery.Connector) : Connector {
        return Connector(
            id = input.id(),
            status = try {
                // Any exception here, including a status name with no matching ConnectorStatus
                // constant, yields UNKNOWN.
                ConnectorStatus.valueOf(input.status().name)
            } catch (e: Exception) {
                // This fallback is silent: no CrashReporter call, unlike the country case below.
                ConnectorStatus.UNKNOWN
            },
            connectorType = input.variant(),
            location = Location2(
                id = input.location().id(),
                street = input.location().street(),
                city = input.location().city(),
                postalCode = input.location().postalCode(),
                country = input.location().country(),
                name = input.location().name(),
                houseNumber = input.location().houseNumber()
            ),
            chargePoint = ChargePointRef(id = input.chargePoint().id()),
            operatorName = input.chargePoint().operatorName(),
            pricePerKWh = input.pricePerKwh().toDoubleOrNull(),
            countryCode = try {
                // The countryCode string must equal a Country constant name character for
                // character, or valueOf throws.
                Country.valueOf(input.chargePoint().countryCode())
            } catch (e: Exception) {
                // Records the failure so unknown country codes show up in crash reports while the
                // connector still maps.
                CrashReporter.instance.recordException(exception = e)
                Country.UNKNOWN
            },
        )
    }
}
