/*
 * Builds a Location for the given id from location query data. Any field the data lacks is an
 * empty string, and every field is empty when the data is null.
 */
package se.melvetro.bee.util.mapping

import se.melvetro.bee.LocationsQuery
import se.melvetro.bee.model.Location

class LocationMapper {
    fun toLocation(
        locationDto: LocationsQuery.LocationInfo?,
        locationId: String
    ): Location = Location(
        id = locationId,
        name = locationDto?.locationName() ?: "",
        street = locationDto?.streetName() ?: "",
        houseNumber = locationDto?.houseNumber() ?: "",
        postalCode = locationDto?.postalCode() ?: "",
        country = locationDto?.country() ?: "",
        city = locationDto?.city() ?: ""
    )
}
