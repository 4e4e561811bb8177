/*
 * Declares callbacks that show map content at a coordinate, show details for a location, or hide
 * progress.
 */
package se.melvetro.bee.ui.home

import se.melvetro.bee.LocationsQuery
import se.melvetro.bee.ui.components.ConnectorType
import se.melvetro.bee.ui.components.CountryCode

interface HomeSheetCallbacks {
    fun showMapContent(chargingStations: ArrayList<ConnectorType>, currency: ArrayList<CountryCode>, keepBackStack: Boolean, latitude: Double, longitude: Double)
    /**
     * The location may be null.
     */
    fun showDetailItem(location: LocationsQuery.AllLocation?)
    fun hideProgress()
}
