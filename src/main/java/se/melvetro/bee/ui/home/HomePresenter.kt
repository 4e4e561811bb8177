/*
 * Declares the requests the home screen can make of its MVP presenter, which reports results back
 * through HomeView.
 */
package se.melvetro.bee.ui.home

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import se.melvetro.bee.model.ChargingStation

interface HomePresenter : MvpPresenter<HomeView> {
    fun showInfoMessageIfDue()
    fun cancelStateUpdate()
    /**
     * The timestamp can be omitted by callers and then defaults to 0.
     */
    fun updateHomeState(timestamp: Long = 0L)
    fun loadPowerRange()
    fun selectChargePoint(chargePoint: ChargingStation)
    fun fetchDirectPaymentKey()
    fun fetchUser()
    fun stopUnreadCount()
    fun watchUnreadCount()
    fun moveToLastLocation(context: Context)
    fun checkAccountRemoval()
    fun applyMapControls()
    fun reloadStations()
}
