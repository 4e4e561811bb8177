/*
 * Sends a receipt email for the current direct charging session to the backend and reports the
 * outcome to a ChargeErrorView. updateEmail does the request on ioDispatcher inside the caller's
 * lifecycle scope, so it is cancelled along with that scope. It then posts a ViewAction on
 * mainDispatcher. On success the email is stored in the repository and the view's hideProgress is
 * called, which in the email controller moves on to the benefits screen. A null result or a
 * RequestException shows the update error instead. Skipping reaches hideProgress directly, without
 * a request.
 */
package se.melvetro.bee.ui.charge.direct.email

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.melvetro.bee.DirectPaymentSetReceiptEmailMutation
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository

class DirectPaymentEmailAfterPresenter(
    private val transactionConnection: TransactionConnection,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val lifeCycleScope: CoroutineScope,
    private val directChargingSessionRepository: DirectChargingSessionRepository
) : BaseView<ChargeErrorView>(), DirectPaymentEmailPresenter {

    /**
     * Skipping takes the same final view call as a successful update, but it leaves the repository
     * untouched.
     */
    override fun onSkipClicked() {
        runOnView(ShowBenefitsAction)
    }

    override fun updateEmail(email: String) {
        lifeCycleScope.launch(ioDispatcher) {
            try {
                val result = updateSessionEmail(email)

                // View actions are posted as child coroutines on mainDispatcher, so the view is
                // never touched from the IO thread.
                launch(mainDispatcher) {
                    runOnView(ApplyEmailUpdateAction(result, email))
                }
            } catch (e: RequestException) {
                launch(mainDispatcher) {
                    runOnView(ShowUpdateErrorAction)
                }
            }
        }
    }

    /**
     * Reads the id from the session that sessionFlow currently holds; a null session or id becomes
     * a GENERIC RequestException. A null mutation result is passed on, and ApplyEmailUpdateAction
     * treats it as a failure.
     */
    private suspend fun updateSessionEmail(email: String): DirectPaymentSetReceiptEmailMutation.ReceiptEmailResult? {
        return withContext(ioDispatcher) {
            val chargingSessionId = directChargingSessionRepository.sessionFlow.value?.id
                ?: throw RequestException(RequestError.GENERIC, IllegalStateException("No session id found"))
            transactionConnection.setDirectPaymentSessionEmail(chargingSessionId, email)
        }
    }

    // Stores the new email on success, otherwise shows the update error
    private inner class ApplyEmailUpdateAction(
        private val result: DirectPaymentSetReceiptEmailMutation.ReceiptEmailResult?,
        private val email: String
    ) : ViewAction<ChargeErrorView> {
        override fun run(view: ChargeErrorView) {
            // A null result fails with the same message as a thrown RequestException.
            if (null == result) {
                view.showError(R.string.direct_payment_email_error_updating)
            } else {
                // The email is saved locally only after the backend has returned a result.
                directChargingSessionRepository.setEmail(email)
                view.hideProgress()
            }
        }
    }

    private object ShowUpdateErrorAction : ViewAction<ChargeErrorView> {
        override fun run(view: ChargeErrorView) {
            view.showError(R.string.direct_payment_email_error_updating)
        }
    }

    /**
     * Calls only hideProgress; the email controller implements that as pushing the benefits
     * screen.
     */
    private object ShowBenefitsAction : ViewAction<ChargeErrorView> {
        override fun run(view: ChargeErrorView) {
            view.hideProgress()
        }
    }
}
