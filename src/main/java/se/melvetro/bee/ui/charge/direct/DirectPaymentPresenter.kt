/*
 * Runs the direct-payment charging flow and reports each outcome to an attached view.
 * startCharging creates a session from the stored key and EVSE if none exists, attaches the
 * payment method chosen through selectPaymentMethod, starts the charge and shows the session id.
 * If the attach call needs 3D Secure, the client secret goes to the view and the flow stops;
 * onPaymentAuthenticated then confirms the payment method and starts the charge. Both paths share
 * the repository's session flow, whose current value tells them which steps are already done.
 * loadTerms fetches the terms separately and shows the URL of the last term.
 */
package se.melvetro.bee.ui.charge.direct

import androidx.core.os.bundleOf
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.melvetro.bee.R
import se.melvetro.bee.analytics.Analytics
import se.melvetro.bee.analytics.AnalyticsEvent
import se.melvetro.bee.analytics.AnalyticsParam
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.connection.unauthenticated.LoginConnection
import se.melvetro.bee.storage.PersistenceStorage

class DirectPaymentPresenter(
    private val transactionConnection: TransactionConnection,
    private val registerConnection: LoginConnection,
    private val persistenceStorage: PersistenceStorage,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val lifeCycleScope: CoroutineScope,
    private val directChargingSessionRepository: DirectChargingSessionRepository,
) : BaseView<DirectPaymentView>(), DirectChargingView {

    /**
     * The repository's own flow, so writes made through the repository setters are what the later
     * sessionState.value reads see.
     */
    val sessionState = directChargingSessionRepository.sessionFlow

    override fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        // A payment method without an id is ignored, so setPaymentMethod is not called and
        // startCharging later fails at the attach step with a GENERIC error.
        paymentMethod.id?.let(directChargingSessionRepository::setPaymentMethod)
    }

    /**
     * Resumes the flow that startChargingSession stopped when 3D Secure was required.
     */
    override fun onPaymentAuthenticated(evse: String?) {
        lifeCycleScope.launch(ioDispatcher) {
            continueAfterSecureAccept(evse)
        }
    }

    override fun loadTerms() {
        // Uses a new scope instead of lifeCycleScope, so this request is not cancelled with that
        // scope.
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            try {
                val terms = registerConnection.getTerms()
                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                    // Any null along the chain, including an empty term list, means nothing is
                    // shown.
                    ifViewAttached { view ->
                        terms?.term()?.lastOrNull()?.url()?.let { view.showInfo(it) }
                    }
                }
            } catch (e: RequestException) {
                // Only RequestException is caught here, and one without a requestError shows
                // nothing.
                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                    ifViewAttached { view ->
                        e.requestError?.let { view.showError(it.messageId) }
                    }
                }
            }
        }
    }

    private suspend fun continueAfterSecureAccept(evse: String?) {
        try {
            // The attached flag is set before confirming, so a later startCharging skips the
            // attach step even if the confirm or charge call below fails.
            directChargingSessionRepository.setPaymentMethodAttached(true)
            directChargingSessionRepository.sessionFlow.value?.id?.let {
                transactionConnection.confirmDirectPaymentMethod(it)
            }

            // With no session id, the GENERIC error lands in the catch below and shows the
            // start-session error.
            val sessionId = directChargingSessionRepository.sessionFlow.value?.id
                ?: throw RequestException(RequestError.GENERIC)
            val chargeResult =
                transactionConnection.startDirectPaymentCharging(sessionId)
            // A null result leaves the stored status unchanged.
            chargeResult?.let { directChargingSessionRepository.setStatus(it.status) }

            // The start event is tracked only when an EVSE id was passed in, unlike in
            // startChargingSession.
            if (evse != null) {
                Analytics.track(
                    AnalyticsEvent.DIRECT_CHARGE_START,
                    bundleOf(
                        AnalyticsParam.EVSE_ID.value to evse,
                    ),
                )

            }
            withContext(mainDispatcher) {
                ifViewAttached { view ->
                    view.showEmail(sessionState.value?.id!!)
                }
            }
        } catch (e: RequestException) {
            // Only RequestException is handled, so the view gets the error only for that type.
            CrashReporter.recordException(e)
            withContext(mainDispatcher) {
                ifViewAttached { view ->
                    view.showError(R.string.direct_payment_error_start_session, R.string.direct_payment_button_pay)
                }
            }
        }
    }

    override fun startCharging(evse: String) {
        lifeCycleScope.launch(ioDispatcher) {
            startChargingSession(evse)
        }
    }

    private suspend fun startChargingSession(evse: String) {
        // The launches below are children of this block, so withContext returns only after they
        // finish.
        withContext(ioDispatcher) {
            // The EVSE is stored before the key check, so it is kept even when no key is found.
            directChargingSessionRepository.setEvse(evse)
            val sessionKey = persistenceStorage.directPaymentKey
            // Without a stored key, no network call is made and the view gets the no-token error.
            if (sessionKey == null) {
                launch(mainDispatcher) {
                    ifViewAttached { view ->
                        view.showError(R.string.direct_payment_error_no_token, R.string.direct_payment_button_pay)
                    }
                }
                return@withContext
            }
            try {
                // create session if not exist
                if (sessionState.value?.id == null) {
                    // A session is created only when the flow has no id yet, so a retry after a
                    // failed attach or charge call reuses the same session.
                    val newSessionId =
                        transactionConnection.createDirectPaymentSession(
                            sessionKey,
                            evse,
                            null,
                        )
                    // A null response or a response without an id both end as a GENERIC error.
                    if (newSessionId?.id == null) {
                        throw RequestException(RequestError.GENERIC)
                    }
                    directChargingSessionRepository.setId(newSessionId.id)
                    directChargingSessionRepository.setStatus(newSessionId.status)
                }
                // Read again after setId and setStatus, so the local copy has the new id.
                val session = sessionState.value ?: throw RequestException(RequestError.GENERIC)
                // This runs on every call that gets this far, including retries on an existing
                // session.
                directChargingSessionRepository.subscribeToStatusUpdates()
                // attach the payment method to the session
                if (session.paymentMethodAttached != true) {
                    // A payment method must already be set through selectPaymentMethod; if it is
                    // missing, the GENERIC error ends in the start-session error.
                    val attachResult =
                        transactionConnection.attachDirectPaymentMethod(
                            session.paymentMethod
                                ?: throw RequestException(
                                    RequestError.GENERIC,
                                ),
                            session.id
                                ?: throw RequestException(
                                    RequestError.GENERIC,
                                ),
                        )
                    // if 3D Secure is required, hand over to the view
                    val isActionRequired = attachResult?.isActionRequired ?: false
                    // Tracked after each attach call, with "true" or "false", so both outcomes are
                    // counted.
                    Analytics.track(
                        AnalyticsEvent.THREEDSECURE_ACTION_REQUIRED,
                        bundleOf(
                            AnalyticsParam.ACTION_REQUIRED.value to isActionRequired.toString(),
                        ),
                    )
                    // The client secret goes to the view and the flow stops here. Charging
                    // continues only through onPaymentAuthenticated.
                    if (isActionRequired) {
                        CrashReporter.log("3dsecure_action_required")
                        launch(mainDispatcher) {
                            ifViewAttached { it.showMessage(attachResult?.clientSecret) }
                        }
                        return@withContext
                    }
                    // Saved so that a later call skips the attach step and goes straight to
                    // charging.
                    directChargingSessionRepository.setPaymentMethodAttached(true)
                }
                // trigger the charge
                val chargeResult =
                    transactionConnection.startDirectPaymentCharging(
                        session.id
                            ?: throw RequestException(
                                RequestError.GENERIC,
                            ),
                    )
                // A null result leaves the status as it was, but charging still counts as started
                // below.
                chargeResult?.let {
                    directChargingSessionRepository.setStatus(it.status)
                }
                Analytics.track(
                    AnalyticsEvent.DIRECT_CHARGE_START,
                    bundleOf(
                        AnalyticsParam.EVSE_ID.value to evse,
                    ),
                )
                // A child of withContext, so startChargingSession returns only after the view call has
                // run.
                launch(mainDispatcher) {
                    ifViewAttached { view ->
                        view.showEmail(session.id)
                    }
                }
            } catch (e: RequestException) {
                // This covers failures from the create, attach and start calls and from the
                // GENERIC errors thrown above.
                CrashReporter.recordException(e)
                launch(mainDispatcher) {
                    ifViewAttached { view ->
                        view.showError(R.string.direct_payment_error_start_session, R.string.direct_payment_button_pay)
                    }
                }
            }
        }
    }
}
