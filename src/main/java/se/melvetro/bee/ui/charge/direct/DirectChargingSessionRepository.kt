/*
 * Keeps one direct-payment charging session as an immutable snapshot in a StateFlow, which callers
 * can build field by field or overwrite from server query results. Each setter copies the current
 * snapshot, starting from an empty Session when there is none, so any setter can be called first.
 * subscribeToStatusUpdates launches a collector in the given scope that passes each status-change
 * event to applyChargingStatusChanged. It needs a session id, passed in or already stored through
 * setId or applyActiveChargingSession. reset cancels that collector and clears the snapshot.
 */
package se.melvetro.bee.ui.charge.direct

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.melvetro.bee.DirectPaymentActiveChargingSessionQuery
import se.melvetro.bee.DirectPaymentChargingStatusChangedQuery
import se.melvetro.bee.type.ChargingStatus
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.model.Connector
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.util.mapper.ChargeSessionDataMapper
import se.melvetro.bee.util.mapper.ChargeSessionMapper

class DirectChargingSessionRepository(
    private val activityCoroutineScope: CoroutineScope,
    private val transactionConnection: TransactionConnection,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Holds the running subscription; a new one is launched only when this is null or no longer
     * active.
     */
    private var subscriptionJob: Job? = null

    private val sessionState: MutableStateFlow<Session?> = MutableStateFlow(null)
    val sessionFlow: StateFlow<Session?> = sessionState.asStateFlow()

    /**
     * The job reference and the session are kept; a later subscribe still launches, because a
     * cancelled job is not active.
     */
    fun cancelSubscription() {
        subscriptionJob?.cancel()
    }

    fun reset() {
        cancelSubscription()
        sessionState.value = null
    }

    /**
     * The default id is read only when no argument is given, and it throws at once if no session
     * id has been stored yet.
     */
    fun subscribeToStatusUpdates(
        transactionId: String = sessionState.value?.id
            ?: throw RequestException(RequestError.GENERIC, IllegalStateException("Not initiated session yet")),
        retryCount: Int = 3,
    ) {
        // A call made while a subscription is still collecting returns here, even if it passes a
        // different transactionId.
        if (subscriptionJob?.isActive == true) {
            return
        }

        subscriptionJob = activityCoroutineScope.launch(ioDispatcher) {
            transactionConnection
                .subscribeToDirectPaymentStatus(transactionId)
                .flowOn(ioDispatcher)
                .map { it.data?.directPaymentChargingStatusChanged() }
                .retry(retryCount.toLong()) {
                    // Only start-charging errors lead to a resubscription, up to retryCount times
                    // (three by default). With the 10-second wait, three failures add 30 seconds
                    // before the error reaches catch.
                    if (it is RequestException && it.requestError == RequestError.START_CHARGING_ERROR) {
                        // Wait before retrying a failed charging start
                        delay(10_000)
                        true
                    } else {
                        // Any other error skips retrying and goes straight to catch.
                        false
                    }
                }
                .flowOn(ioDispatcher)
                .catch {
                    // Logs the wrapped cause, not the caught exception itself.
                    CrashReporter.log("DirectChargingStatusUpdates() exception: ${it.cause}")
                    // Errors caused by cancellation are only logged. Other errors are stored on
                    // the session for observers of sessionFlow. The flow then completes, so the
                    // job ends and a later subscribe can start again.
                    if (it.cause !is CancellationException) {
                        setException(RequestException(RequestError.GENERIC, it))
                    }
                }
                .collect {
                    // Events with a null payload leave the session unchanged.
                    it?.let { applyChargingStatusChanged(it) }
                }
        }
    }

    fun setEmail(email: String) {
        sessionState.update { (it ?: Session()).copy(email = email) }
    }

    fun setEvse(evse: String) {
        sessionState.update { (it ?: Session()).copy(evse = evse) }
    }

    /**
     * The five steps are separate updates, so sessionFlow collectors may see snapshots that are
     * partly applied. chargingStartedAt becomes null unless the value is a String.
     */
    fun applyActiveChargingSession(directPaymentActiveChargingSession: DirectPaymentActiveChargingSessionQuery.DirectPaymentActiveChargingSession) {
        setConnector(ChargeSessionMapper.map(directPaymentActiveChargingSession.connector()))
        setChargingStartedAt(directPaymentActiveChargingSession.chargingStartedAt() as? String)
        setId(directPaymentActiveChargingSession.id())
        setEvse(directPaymentActiveChargingSession.evse())
        setStatus(directPaymentActiveChargingSession.status())
    }

    /**
     * Matches applyActiveChargingSession, except that the connector goes through
     * ChargeSessionDataMapper.
     */
    fun applyChargingStatusChanged(directPaymentChargingStatusChanged: DirectPaymentChargingStatusChangedQuery.DirectPaymentChargingStatusChanged) {
        setConnector(ChargeSessionDataMapper.map(directPaymentChargingStatusChanged.connector()))
        setChargingStartedAt(directPaymentChargingStatusChanged.chargingStartedAt() as? String)
        setId(directPaymentChargingStatusChanged.id())
        setEvse(directPaymentChargingStatusChanged.evse())
        setStatus(directPaymentChargingStatusChanged.status())
    }

    fun setPaymentMethod(paymentMethod: String) {
        sessionState.update { (it ?: Session()).copy(paymentMethod = paymentMethod) }
    }

    fun setPaymentMethodAttached(paymentMethodAttached: Boolean) {
        sessionState.update { (it ?: Session()).copy(paymentMethodAttached = paymentMethodAttached) }
    }

    fun setId(id: String) {
        sessionState.update { (it ?: Session()).copy(id = id) }
    }

    fun setStatus(status: ChargingStatus?) {
        sessionState.update { (it ?: Session()).copy(status = status) }
    }

    private fun setChargingStartedAt(chargingStartedAt: String?) {
        sessionState.update { (it ?: Session()).copy(chargingStartedAt = chargingStartedAt) }
    }

    private fun setConnector(connector: Connector?) {
        sessionState.update { (it ?: Session()).copy(connector = connector) }
    }

    private fun setException(exception: RequestException?) {
        sessionState.update { (it ?: Session()).copy(exception = exception) }
    }


    /**
     * exception is set only by the subscription's error handler and is cleared only by reset.
     */
    data class Session(
        val id: String? = null,
        val email: String? = null,
        val paymentMethod: String? = null,
        val paymentMethodAttached: Boolean? = null,
        val evse: String? = null,
        val status: ChargingStatus? = null,
        val exception: RequestException? = null,
        val connector: Connector? = null,
        val chargingStartedAt: String? = null,
    )
}
