/*
 * Invoice queries scoped by user id: both reads return Observables, and the varargs insert returns
 * a Completable.
 */
package se.melvetro.bee.storage.database.invoice

import io.reactivex.Completable
import io.reactivex.Observable

abstract class InvoiceDao {
    abstract fun findByUserId(userId: String): Observable<List<InvoiceEntity>>

    abstract fun countByUserId(userId: String): Observable<Int>

    abstract fun insertAll(vararg invoices: InvoiceEntity): Completable
}
