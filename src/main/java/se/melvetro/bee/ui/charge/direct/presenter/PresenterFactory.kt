/*
 * Creates a DirectPaymentChargingPresenter from a caller-supplied lifecycle coroutine scope and
 * direct charging session repository.
 */
package se.melvetro.bee.ui.charge.direct.presenter

import androidx.lifecycle.LifecycleCoroutineScope
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository

interface PresenterFactory {

    fun createPresenter(
        lifecycleScope: LifecycleCoroutineScope,
        sessionRepository: DirectChargingSessionRepository
    ): DirectPaymentChargingPresenter

}
