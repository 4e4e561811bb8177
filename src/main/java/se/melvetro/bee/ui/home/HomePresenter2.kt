package se.melvetro.bee.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.connection.unauthenticated.LocationConnection
import se.melvetro.bee.firebase.config.RemoteConfigReader
import se.melvetro.bee.firebase.config.RemoteConfigValue
import se.melvetro.bee.firebase.config.models.InfoMessage
import se.melvetro.bee.model.ChargingStation
import se.melvetro.bee.type.ChargingStatus
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.storage.database.NotLoggedInException
import se.melvetro.bee.storage.database.invoice.InvoicesRepository
import se.melvetro.bee.storage.database.notification.NotificationRepository
import se.melvetro.bee.ui.charge.charging.ChargeStatus
import se.melvetro.bee.ui.home.chargers.HomeState
import se.melvetro.bee.util.CarrierBrand
import se.melvetro.bee.util.LogoutManager
import se.melvetro.bee.util.MapUtils
import se.melvetro.bee.util.SessionState

class HomePresenter2(
    private val chargePointRepository: UserConnection?,
    private val chargePointsSource: LocationConnection?,
    private val directPaymentRepository: TransactionConnection?,
    private val unreadCountStorage: NotificationRepository?,
    private val chargeStorage: InvoicesRepository?,
    private val userSessionHelper: LogoutManager?,
    private val remoteConfigHelper: RemoteConfigReader,
    private val chargeStateRepository: UserConnection?,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val persistenceStorage: PersistenceStorage
) : BaseView<HomeView>(), HomePresenter {

    var emailNotVerified: Boolean = false

    var hasUnpaidInvoices: Boolean = false

    var hasNoPaymentMethod: Boolean = false

    var accountRemovalRequested: Boolean = false


    private val disposables = CompositeDisposable()

    private var updateJob: Job? = null

    private fun isInfoMessageVisible(it: InfoMessage): Boolean {
        val now = LocalDate.now()
        val showFrom = LocalDate.parse(it.showFrom).minusDays(1)
        val showTo = LocalDate.parse(it.showTo).plusDays(1)
        return now.isAfter(showFrom) && now.isBefore(showTo)
    }

    override fun showInfoMessageIfDue() {
        // display infoMessage
        val fetched = SessionState.firstLaunch
        val infoMessage = remoteConfigHelper.getInfoMessage()
        val shouldDisplayInfoMessage = infoMessage != null && isInfoMessageVisible(infoMessage) && infoMessage.active
        val showUntilSeen = infoMessage?.repeat ?: false
        val timeToDisplay = infoMessage?.displayTime ?: 0
        // displayTime is in seconds. For example, 5 gives a 5000 ms timer that ticks every 1000
        // ms. The timer is started only when displayTime > 0, so a zero display time leaves the
        // message up with no automatic return to the home screen.
        val infoMessageTimer = InfoMessageTimer(timeToDisplay, 1000L * timeToDisplay, 1000)

        // The message shows when it is active and within its date window. It shows only on the
        // first call per session unless repeat is set, because showing it sets
        // SessionState.firstLaunch to true.
        if (shouldDisplayInfoMessage && (!fetched || showUntilSeen)) {
            runOnView { view ->
                infoMessage?.let {
                    view.showInfoMessage(it)
                    SessionState.firstLaunch = true
                    if (it.displayTime > 0) {
                        infoMessageTimer.start()
                    }
                }
            }
        }
    }

    inner class InfoMessageTimer(displayTime: Int, millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            //nop
        }

        override fun onFinish() {
            runOnView {
                it.dismissInfoMessage()
            }
        }
    }

    override fun cancelStateUpdate() {
        // This cancels any pending or delayed home state update.
        updateJob?.cancel()
    }


    override fun updateHomeState(withDelay: Long) {
        // The previous job is cancelled before updateJob is replaced, so cancelStateUpdate can
        // cancel any pending update.
        updateJob?.cancel()
        updateJob = CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            try {
                if (withDelay > 0) delay(withDelay)
                val viewModel = getChargeState()
                // The view update is launched in its own scope, so cancelling updateJob does not
                // cancel it.
                CoroutineScope(mainDispatcher + SupervisorJob()).launch {
                    runOnView { view -> view.setViewState(viewModel) }
                }
                // Invoices sync only if this job was not cancelled and a token exists. The sync is
                // awaited inside the job.
                if (isActive && persistenceStorage.token != null) {
                    chargeStorage?.syncInvoices()?.await()
                }
            } catch (e: RequestException) {
                if (e.cause !is CancellationException) {
                    Log.w("HomePresenter", "Failed in updating the home state", e)
                }
            }
        }
    }

    override fun loadPowerRange() {
        chargePointsSource?.getCapacities({
            runOnView { view ->
                view.setPowerRange(0.0, it.lastOrNull()?.toDoubleOrNull() ?: 200.0)
            }
        }, {
            runOnView { view -> view.changeMapViewState(ContentState.ERROR, it.messageId) }
        })
    }

    override fun selectChargePoint(chargePointItem: ChargingStation) {
        chargePointsSource?.getConnectorsByLocation(chargePointItem.locationId, {
            runOnView { view ->
                view.showNearbyPoints(it, chargePointItem)
            }
        }) {
        }
    }

    override fun fetchDirectPaymentKey() {
        CoroutineScope(ioDispatcher + SupervisorJob()).launch {
            try {
                chargeStateRepository?.directPaymentChargeToken()
            } catch (e: RequestException) {
                Log.i("HomePresenter", "Failed in getting a directPaymentChargeToken", e)
            }
        }
    }

    override fun fetchUser() {
        chargePointRepository?.fetchMe(
                {
                    // fetchMe reports success on the network thread; the view is touched on main.
                    CoroutineScope(mainDispatcher).launch { runOnView { view -> view.refreshState() } }
                },
                {
                }
        )
    }

    override fun stopUnreadCount() {
        disposables.clear()
    }

    override fun watchUnreadCount() {
        // stopUnreadCount runs first, so the new subscription is the only one held until the next
        // stopUnreadCount.
        stopUnreadCount()
        // A missing repository counts as 0. combineLatest emits the sum only after both sources
        // have emitted. For example, 3 notifications and 2 invoices give 5.
        val notificationCount = unreadCountStorage?.countNotifications() ?: Observable.just(0)
        // A guest has no stored user and so no invoices: the repository's NotLoggedInException is
        // meant for a signed-in user whose data is gone, and would log the guest out below.
        val invoiceCount = persistenceStorage.user?.let { chargeStorage?.getInvoiceCount() } ?: Observable.just(0)
        Observables.combineLatest(notificationCount, invoiceCount) { t1, t2 -> t1 + t2 }
                .distinctUntilChanged()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                        onError = { throwable ->
                            if (throwable is NotLoggedInException) {
                                // A NotLoggedInException from either count source logs the user
                                // out.
                                userSessionHelper?.logout()
                            }
                        },
                        onNext = { count: Int ->
                            runOnView { view -> view.showUnreadCount(count) }
                        }
                )
                ?.let { disposables.add(it) }
    }

    @SuppressLint("MissingPermission")
    override fun moveToLastLocation(context: Context) {
        // Location permission must already be granted, because the lint check is suppressed. If
        // there is no known location, the loading indicator is hidden and the camera does not
        // move.
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    runOnView { view ->
                        location?.let {
                            LatLng(it.latitude, it.longitude).run {
                                onLocationFound(this)
                                MapUtils.onLocationUpdate(this)
                                view.moveCameraTo(this)
                            }
                        } ?: run {
                            view.moveToDefaultArea()
                        }
                    }
                }.addOnFailureListener {
                    runOnView { view -> view.moveToDefaultArea() }
                }
    }

    override fun checkAccountRemoval() {
        val accountRemovalRequested = persistenceStorage.user?.accountRemovalRequested ?: false
        val showAccountAfterLogin = SessionState.sessionActive
        // This runs at most once per session, because it sets sessionActive before hiding the
        // info.
        if (accountRemovalRequested && !showAccountAfterLogin) {
            runOnView { view ->
                SessionState.sessionActive = true
                view.showAccountRemovalNotice()
            }
        }
    }

    fun onLocationFound(location: LatLng) {
    }

    /**
     * This picks the first transaction whose status equals ChargeStatus.Started.name. A
     * RequestException is reported the same as having no active transaction.
     */
    private suspend fun fetchActiveId(): String? {
        return try {
            directPaymentRepository?.transactionsByKey()
                    ?.transactions
                    ?.firstOrNull { x -> x.status == ChargeStatus.Started.name }
                    ?.externalTransactionId
        } catch (e: RequestException) {
            //ignore
            null
        }
    }

    private suspend fun fetchDirectPaymentActiveId(key: String): String? {
        return withContext(ioDispatcher) {
            directPaymentRepository?.activeDirectPaymentSession(key)?.run {
                // Only these four statuses count as an active session. Any other status, or a
                // missing session, yields null and so leads to Pending.
                when (status()) {
                    ChargingStatus.PENDING,
                    ChargingStatus.REQUESTED,
                    ChargingStatus.ACCEPTED,
                    ChargingStatus.STARTED -> id()
                    else -> null
                }
            }
        }
    }

    /**
     * The checks run in a fixed order and the first true flag decides the state. For example, a
     * user with an unverified email and unpaid invoices gets Success, not Failure. The four public
     * flags are overwritten as a side effect on every call.
     */
    private suspend fun getChargeState(): HomeState {
        return withContext(ioDispatcher) {
            val user = persistenceStorage.user

            val stripeDefaultPaymentMethod = user?.stripeDefaultPaymentMethod.orEmpty()
            emailNotVerified = user?.emailIsVerified?.not() ?: false
            hasUnpaidInvoices = user?.hasUnpaidInvoices ?: false
            // This is true only for a logged-in user. A null payment method counts as blank.
            hasNoPaymentMethod = user != null && stripeDefaultPaymentMethod.isBlank()
            accountRemovalRequested = user?.accountRemovalRequested ?: false

            if (emailNotVerified)
                return@withContext HomeState.Success

            if (hasUnpaidInvoices)
                return@withContext HomeState.Failure

            if (hasNoPaymentMethod)
                return@withContext HomeState.Cancelled

            if (accountRemovalRequested)
                return@withContext HomeState.Processing

            var anonymous = false
            val directPaymentKey = persistenceStorage.directPaymentKey

            // A logged-in user takes precedence over a stored direct payment key. anonymous is set
            // only on the direct payment key path, and with neither, the state is Pending.
            val transactionId = when {
                user != null -> fetchActiveId()
                directPaymentKey != null -> fetchDirectPaymentActiveId(directPaymentKey).also {
                    anonymous = true
                }
                else -> null
            }

            when {
                transactionId != null -> HomeState.TransactionState(transactionId, anonymous)
                else -> HomeState.Pending
            }
        }
    }

    override fun applyMapControls() {
        val hideCapacity = remoteConfigHelper.getBooleanValue(RemoteConfigValue.HIDE_CAPACITY_FILTER)
        val hideOtherOperators = remoteConfigHelper.getBooleanValue(RemoteConfigValue.HIDE_OTHER_OPERATORS)
        runOnView {
            it.setMapControls(hideCapacity, hideOtherOperators)
        }
    }

    override fun reloadStations() {
        runOnView { view ->
            view.changeMapViewState(ContentState.LOADING)
        }
        val hiddenCountries = remoteConfigHelper.getHiddenCountries()
        val facilities = ""
        chargePointsSource?.getLocations(facilities, ArrayList(), {
            runOnView { view ->
                view.changeMapViewState(ContentState.FINISHED)
                view.moveToDefaultArea()
                // Stations in hidden countries are dropped, and a null country list drops none.
                // The unfiltered list is passed to the view as well.
                val filtered = it.filter { locations ->
                    locations.countryCode().let { countryCode ->
                        !hiddenCountries?.countries.orEmpty().contains(countryCode)
                    }
                }.map { locations ->
                    ChargingStation(
                            locations.coordinates(),
                            locations.connectors(),
                            locations.locationInfo(),
                            locations.countryCode(),
                            locations.locationId().toString(),
                            locations.isRoaming(),
                            CarrierBrand.fromName(locations.operatorName() ?: ""))
                }
                view.showChargers(filtered, it)
            }
        }, {
            runOnView { view -> view.changeMapViewState(ContentState.ERROR, it.messageId) }
        })
    }

}
