/*
 * Builds a DirectPaymentPresenter bound to a coroutine scope and a session repository.
 */
package se.melvetro.bee.ui.charge.direct

import kotlinx.coroutines.CoroutineScope

interface DirectPaymentPresenterFactory {
    fun createPresenter(lifeCycleScope: CoroutineScope, repository: DirectChargingSessionRepository): DirectPaymentPresenter
}
