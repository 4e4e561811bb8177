/*
 * Declares the MVP presenter contract for the start-charging screen: start a transaction, or
 * refresh.
 */
package se.melvetro.bee.ui.charge.start

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface StartChargingPresenter : MvpPresenter<StartChargingView> {

    fun startTransaction(userId: String, deviceId: String, countryCode: String, operatorName: String)

    fun refresh()
}
