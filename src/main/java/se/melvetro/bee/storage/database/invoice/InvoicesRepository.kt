/*
 * Serves invoices for the stored user, whose email is passed as the user id to every DAO call. The
 * reads return the DAO streams directly, or an error Observable with NotLoggedInException when no
 * user is stored. Syncing fetches invoices from the remote connection on the IO dispatcher, maps
 * them with InvoiceMapper and writes them through saveInvoices.
 */
package se.melvetro.bee.storage.database.invoice

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import se.melvetro.bee.App
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.storage.database.NotLoggedInException
import se.melvetro.bee.storage.database.mapper.InvoiceMapper

class InvoicesRepository(
    application: App,
    private val invoiceDao: InvoiceDao,
    private val userConnection: UserConnection,
    private val ioDispatcher: CoroutineDispatcher,
    private val persistenceStorage: PersistenceStorage,
) {
    private fun currentEmail(): String? = persistenceStorage.getUser()?.email

    fun getInvoices(): Observable<List<InvoiceEntity>> {
        // The email is read when this method is called, not on subscription, so a later login does
        // not change an Observable already returned.
        return currentEmail()?.let { userId ->
            invoiceDao.findByUserId(userId)
        } ?: Observable.error(NotLoggedInException())
    }

    fun getInvoiceCount(): Observable<Int> {
        return currentEmail()?.let { userId ->
            invoiceDao.countByUserId(userId)
        } ?: Observable.error(NotLoggedInException())
    }

    fun syncInvoices(): Completable {
        // Unlike the read methods, the email is read each time a subscriber arrives.
        return Completable.create { emitter ->
            val userId = currentEmail()
            if (userId != null) {
                // A fresh scope with a SupervisorJob for each subscription, so the job has no
                // outer parent and only the cancellable below stops it.
                val job = CoroutineScope(ioDispatcher + SupervisorJob()).launch {
                    try {
                        val items = userConnection.fetchInvoices()
                        val mapper = InvoiceMapper(userId)
                        // toEntity can throw ParseException on a malformed createdAt; the catch
                        // turns it into an error, and nothing is saved because mapping finishes
                        // before the insert.
                        val entities = items.map { mapper.toEntity(it) }.toTypedArray()
                        // Completion is signalled only after the DAO insert finishes, not when
                        // fetching ends.
                        saveInvoices(*entities).subscribeBy(
                            onComplete = emitter::onComplete,
                            onError = { emitter.tryOnError(it) }
                        )
                    } catch (e: Exception) {
                        // tryOnError drops the error if the subscriber has already disposed,
                        // including the cancellation exception that reaches this catch when the
                        // job is cancelled.
                        emitter.tryOnError(e)
                    }
                }
                // Disposing the Completable cancels the coroutine.
                emitter.setCancellable { job.cancel() }
            } else {
                // Signals during subscription itself; no coroutine is started.
                emitter.onError(NotLoggedInException())
            }
        }
    }

    fun saveInvoices(vararg invoices: InvoiceEntity): Completable {
        // Passes the entities straight to the DAO with no mapping or user check, so their userId
        // is whatever the caller set.
        return invoiceDao.insertAll(*invoices)
    }
}
