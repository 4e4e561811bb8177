/*
 * Converts a connector from the DirectPaymentChargingStatusChangedQuery result into the app's
 * Connector model, copying ids, location fields and operator name across unchanged. Status and
 * country code are matched to enum constants by exact name and fall back to UNKNOWN when nothing
 * matches, and a price string that isn't numeric becomes a null pricePerKWh instead of throwing.
 */
package se.melvetro.bee.util.mapper

import se.melvetro.bee.DirectPaymentChargingStatusChangedQuery
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.model.ChargePointRef
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.ConnectorStatus
import se.melvetro.bee.model.Country
import se.melvetro.bee.model.Location2

object ChargeSessionDataMapper {
    fun map(input: DirectPaymentChargingStatusChangedQuery.Connector) : Connector {
        return Connector(
            id = input.id(),
            status = try {
                // valueOf is case-sensitive, so a status name with no identically spelled
                // ConnectorStatus constant throws and lands in the catch.
                ConnectorStatus.valueOf(input.status().name)
            } catch (e: Exception) {
                // An unmatched status is not sent to CrashReporter, unlike an unmatched country.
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
                // A code that differs from a Country constant name, even only in letter case,
                // makes valueOf throw.
                Country.valueOf(input.chargePoint().countryCode())
            } catch (e: Exception) {
                // Each unmatched country code is logged as a non-fatal exception before falling
                // back, so bad data is visible without breaking the mapping.
                CrashReporter.instance.recordException(exception = e)
                Country.UNKNOWN
            },
        )
    }
}
