/*
 * Builds a StationLocation from a query location, copying each address field across.
 */
package se.melvetro.bee.model.mapper

import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.model.StationLocation

/**
 * A non-null overrideCountry replaces the query's country for every location mapped, so a mapper
 * built with "SE" yields SE whatever the input says.
 */
class StationMapper(
    private val overrideCountry: String? = null,
) {
    fun map(input: GetConnectorsQuery.Location2) =
        StationLocation(
            id = input.id(),
            name = input.name(),
            street = input.street(),
            houseNumber = input.houseNumber(),
            postalCode = input.postalCode(),
            country = overrideCountry ?: input.country(),
            city = input.city(),
        )
}
