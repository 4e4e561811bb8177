package se.melvetro.bee.ui.charge.charging

import g.d.a.a.b

/**
 * Drives polling and stopping of a charge transaction for ChargeView.
 */
interface ChargingPresenter : b<ChargeView> {
    /**
     * Polls every 3 seconds unless another interval is given.
     */
    fun startCheckingStatus(transactionId: String, intervalSeconds : Int = 3)
    fun stopTransaction(transactionId: String)
    fun onViewReady()
    fun stopCheckingStatus()
}
