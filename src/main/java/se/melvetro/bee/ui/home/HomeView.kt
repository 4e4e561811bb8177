/*
 * Declares what the home presenter can ask the screen to do. This covers moving the map camera,
 * drawing stations and a station's nearby connectors, switching the screen and map content states,
 * applying map filters and a power range, and showing messages, unread counts and the
 * account-removal notice.
 */
package se.melvetro.bee.ui.home

import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.ConnectorsByLocationQuery
import se.melvetro.bee.LocationsQuery
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.firebase.config.models.InfoMessage
import se.melvetro.bee.model.ChargingStation
import se.melvetro.bee.ui.home.chargers.HomeState

interface HomeView : MvpView {
    fun moveToDefaultArea()
    fun moveCameraTo(latLng: LatLng)
    fun setMapControls(hideCapacity: Boolean, hideOtherOperators: Boolean)
    /**
     * markerId is the station itself, not an id.
     */
    fun showNearbyPoints(connectors: List<ConnectorsByLocationQuery.Connector>, markerId: ChargingStation)
    fun setViewState(state: HomeState)
    /**
     * The message may be left out. It then defaults to null, so callers can change the state
     * alone.
     */
    fun changeMapViewState(mapState: ContentState, message: Int? = null)
    fun dismissInfoMessage()
    fun refreshState()
    fun showUnreadCount(count: Int)
    fun setPowerRange(minPower: Double, maxPower: Double)
    fun showInfoMessage(infoMessage: InfoMessage)
    /**
     * The user's own locations may be null, separately from the station list.
     */
    fun showChargers(stations: List<ChargingStation>, userStations: List<LocationsQuery.AllLocation>?)
    fun showAccountRemovalNotice()
}
