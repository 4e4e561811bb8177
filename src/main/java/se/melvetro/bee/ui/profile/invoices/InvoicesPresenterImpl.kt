package se.melvetro.bee.ui.profile.invoices

import se.melvetro.bee.base.BaseView
import se.melvetro.bee.storage.database.NotLoggedInException
import se.melvetro.bee.storage.database.invoice.InvoiceEntity
import se.melvetro.bee.storage.database.invoice.InvoicesRepository
import se.melvetro.bee.util.LogoutManager

class InvoicesPresenterImpl(
        private val invoicesRepository: InvoicesRepository,
        private val navigationUtil: LogoutManager
) : BaseView<InvoicesView>(), InvoicesPresenter {

    private val disposables = i.a.u.b()

    /**
     * Runs the same call as unsubscribe before subscribing again. Only NotLoggedInException
     * triggers logout, and other errors leave the view unchanged.
     */
    override fun loadInvoices() {
        disposables.e()
        // Subscribes with the error and success handlers; the completion handler keeps its default
        val disposable = i.a.y.c.g(
                invoicesRepository.invoices
                        .v(i.a.z.a.c())
                        .q(i.a.t.b.a.a()),
                { throwable: Throwable ->
                    if (throwable is NotLoggedInException) {
                        navigationUtil.logout()
                    }
                },
                null,
                { notifications: List<InvoiceEntity> -> dispatch(InvoicesLoadedAction(notifications)) },
                2,
                null
        )
        // Kept in disposables so unsubscribe and the next load reach this subscription.
        disposables.b(disposable)
    }

    override fun unsubscribe() {
        disposables.e()
    }
}
