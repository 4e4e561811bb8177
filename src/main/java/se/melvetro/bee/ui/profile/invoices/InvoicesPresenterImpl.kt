/*
 * Loads invoices from the repository on an io thread and delivers each emitted list to the view on
 * the main thread as an InvoicesLoadedAction. The one subscription lives in a CompositeDisposable
 * that is cleared before each new load and by unsubscribe.
 */
package se.melvetro.bee.ui.profile.invoices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.storage.database.NotLoggedInException
import se.melvetro.bee.storage.database.invoice.InvoiceEntity
import se.melvetro.bee.storage.database.invoice.InvoicesRepository
import se.melvetro.bee.util.LogoutManager

class InvoicesPresenterImpl(
        private val invoicesRepository: InvoicesRepository,
        private val navigationUtil: LogoutManager
) : BaseView<InvoicesView>(), InvoicesPresenter {

    private val disposables = CompositeDisposable()

    override fun loadInvoices() {
        // Clearing first drops any earlier subscription, so repeated loads never deliver two
        // streams at once.
        disposables.clear()
        // Subscribes with the error and success handlers; the completion handler keeps its default
        val disposable = invoicesRepository.getInvoices()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                onError = { throwable: Throwable ->
                    if (throwable is NotLoggedInException) {
                        // Only a NotLoggedInException triggers logout; other errors are dropped
                        // without reaching the view.
                        navigationUtil.logout()
                    }
                },
                onNext = { notifications: List<InvoiceEntity> -> dispatch(InvoicesLoadedAction(notifications)) }
        )
        disposables.add(disposable)
    }

    override fun unsubscribe() {
        disposables.clear()
    }
}
