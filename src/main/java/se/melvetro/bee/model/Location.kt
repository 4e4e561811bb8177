package se.melvetro.bee.model

/**
 * Only id is required; the other fields are null when not given.
 */
data class Location(
    val id: String,
    val name: String? = null,
    val street: String? = null,
    val houseNumber: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
    val city: String? = null
)

/** Names the mappers and connector details use for the same location. */
typealias Location2 = Location

typealias StationLocation = Location
