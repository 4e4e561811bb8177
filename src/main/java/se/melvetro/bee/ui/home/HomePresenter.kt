package se.melvetro.bee.ui.home

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import se.melvetro.bee.model.ChargingStation

interface HomePresenter : MvpPresenter<HomeView> {
    fun loadChargePoints()
    fun cancelStateUpdate()
    /**
     * Callers may omit timestamp; it then defaults to 0L.
     */
    fun updateHomeState(timestamp: Long = 0L)
    fun startLocationUpdates()
    fun selectChargePoint(chargePoint: ChargingStation)
    fun clearSelection()
    fun fetchUser()
    fun stopUnreadCount()
    fun watchUnreadCount()
    fun attachContext(context: Context)
    fun requestPermissions()
    fun refreshMap()
    fun reloadStations()
}
