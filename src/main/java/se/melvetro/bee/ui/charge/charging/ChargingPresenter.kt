/*
 * Operations the charge screen calls: polling a transaction's status every intervalSeconds
 * (default three), stopping it, signalling readiness.
 */
package se.melvetro.bee.ui.charge.charging

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface ChargingPresenter : MvpPresenter<ChargeView> {
    fun startCheckingStatus(transactionId: String, intervalSeconds : Int = 3)
    fun stopTransaction(transactionId: String)
    fun onViewReady()
    fun stopCheckingStatus()
}
