package se.melvetro.bee.ui.profile

import com.stripe.android.model.PaymentMethod
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.storage.database.NotLoggedInException
import se.melvetro.bee.storage.database.invoice.InvoicesRepository
import se.melvetro.bee.storage.database.notification.NotificationRepository
import se.melvetro.bee.util.LogoutManager

/**
 * Loads the user's profile, keeps the unread-message and unpaid-invoice counts on screen and saves
 * the chosen default card. Request callbacks are moved to the main thread before they reach the
 * view.
 */
class ProfilePresenterImpl(
    private val userConnection: UserConnection,
    private val notificationRepository: NotificationRepository,
    private val invoicesRepository: InvoicesRepository,
    private val navigationUtil: LogoutManager
) : BaseView<ProfileView>(), ProfilePresenter {

    private val disposables = CompositeDisposable()

    /**
     * The user is reloaded from the server, which stores the details that showProfile reads.
     */
    override fun loadProfile() {
        runOnView { view -> view.showLoading() }
        userConnection.fetchMe(
            onRequestSuccess = {
                onMainThread { runOnView { view -> view.showProfile() } }
            },
            onRequestFailure = { error ->
                onMainThread { runOnView { view -> view.showErrorMessage(error.messageId) } }
            }
        )
    }

    /**
     * Both counts are streams, so the badges follow later changes too. A repeated start replaces
     * the earlier streams.
     */
    override fun start() {
        disposables.clear()
        disposables.add(notificationRepository.countNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { count -> runOnView { view -> view.showUnreadNotifications(count) } },
                onError = { t -> onError(t) }
            ))
        disposables.add(invoicesRepository.getInvoiceCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { count -> runOnView { view -> view.showUnpaidInvoices(count) } },
                onError = { t -> onError(t) }
            ))
    }

    /**
     * The id is saved as the user's default payment method; the card is shown once the server has
     * accepted it.
     */
    override fun setDefaultPaymentMethod(id: String, card: PaymentMethod.Card?) {
        runOnView { view -> view.showLoading() }
        userConnection.updateUser(
            null,
            null,
            null,
            id,
            { onMainThread { runOnView { view -> view.showCard(card) } } },
            { error -> onMainThread { runOnView { view -> view.showErrorMessage(error.messageId) } } }
        )
    }

    override fun destroy() {
        disposables.clear()
        super.destroy()
    }

    // Only NotLoggedInException ends the session; other errors leave the counts as they are.
    private fun onError(t: Throwable) {
        if (t is NotLoggedInException) {
            navigationUtil.logout()
        }
    }

    private fun onMainThread(block: () -> Unit) {
        AndroidSchedulers.mainThread().scheduleDirect { block() }
    }
}
