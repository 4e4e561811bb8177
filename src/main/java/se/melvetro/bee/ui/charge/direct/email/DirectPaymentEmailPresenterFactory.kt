/*
 * Builds the email presenter for a given scope and repository; it returns the concrete
 * DirectPaymentEmailAfterPresenter type rather than the interface.
 */
package se.melvetro.bee.ui.charge.direct.email

import kotlinx.coroutines.CoroutineScope
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository

interface DirectPaymentEmailPresenterFactory {
    fun createPresenter(
        lifeCycleScope: CoroutineScope,
        sessionRepository: DirectChargingSessionRepository
    ): DirectPaymentEmailAfterPresenter
}
