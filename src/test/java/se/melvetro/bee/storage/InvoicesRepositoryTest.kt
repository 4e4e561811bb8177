/*
 * Checks how invoices from the StandInRule server reach the device through invoicesRepository. A
 * sync stores the server's list and replaces rows by id on later syncs, and the unpaid count
 * covers only the signed-in user. InvoiceMapper reads createdAt as a full UTC timestamp and fails
 * on anything shorter. Reads subscribe on the io scheduler and block for the first emission.
 */
package se.melvetro.bee.storage

import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.InvoicesQuery
import se.melvetro.bee.StandInRule
import se.melvetro.bee.storage.database.invoice.InvoiceEntity
import se.melvetro.bee.storage.database.mapper.InvoiceMapper
import se.melvetro.bee.type.InvoiceStatus
import se.melvetro.bee.ui.profile.ANNA
import se.melvetro.bee.ui.profile.awaitOffMain
import se.melvetro.bee.ui.profile.invoicesRepository
import se.melvetro.bee.ui.profile.signInAnna

/** Invoice sync to the device, the unpaid count and the invoice date. */
@RunWith(RobolectricTestRunner::class)
class InvoicesRepositoryTest {

    @get:Rule
    val standIn = StandInRule()

    /**
     * Sorted by id so the destructuring and index checks below do not depend on storage order.
     */
    private fun stored() = invoicesRepository().getInvoices().subscribeOn(Schedulers.io()).blockingFirst().sortedBy { it.id }

    /**
     * Counts the signed-in user's unpaid invoices only.
     */
    private fun unpaid() = invoicesRepository().getInvoiceCount().subscribeOn(Schedulers.io()).blockingFirst()

    @Test
    fun syncStoresTheServersInvoicesAndReplacesThemOnTheNextSync() {
        standIn.signInAnna()
        invoicesRepository().syncInvoices().awaitOffMain()
        val (paid, open) = stored()
        assertEquals(listOf("inv-1", "inv-2"), listOf(paid.id, open.id))
        assertEquals(ANNA, open.userId)
        assertEquals("https://pay.example/inv-2", open.url)
        assertEquals(false, open.paid)
        // The amount stays the server's string, not a number.
        assertEquals("89.00", open.amount)
        assertEquals(2, open.paymentAttempts)
        assertEquals(1, unpaid())

        // The invoice is paid on the server: the next sync replaces the row instead of adding one.
        val invoices = standIn.server.users[ANNA]!!.invoices
        // Map plus overwrites the listed keys of the second server invoice and keeps the rest.
        invoices[1] = invoices[1] + mapOf("paid" to true, "status" to "PAID", "paymentAttempts" to 3)
        invoicesRepository().syncInvoices().awaitOffMain()
        assertEquals(2, stored().size)
        assertEquals(3, stored()[1].paymentAttempts)
        assertEquals(0, unpaid())
    }

    @Test
    fun unpaidCountIsPerUser() {
        standIn.signInAnna()
        val created = java.util.Date()
        invoicesRepository().saveInvoices(
            InvoiceEntity("a", ANNA, "u", false, "1", 1, created), InvoiceEntity("b", ANNA, "u", true, "1", 1, created),
            InvoiceEntity("c", "bob@bee.example", "u", false, "1", 1, created),
        ).awaitOffMain()
        // Of the three rows only a counts: b is paid and c belongs to another user.
        assertEquals(1, unpaid())
    }

    @Test
    fun createdAtIsReadInUtcAndABadDateFailsTheSync() {
        fun invoice(createdAt: String) = InvoicesQuery.Invoice("Invoice", "inv-9", "https://pay.example/inv-9", null, false, "10.00", 0, createdAt, InvoiceStatus.values().first())
        // The calendar is in UTC so its fields match the timestamp's own, milliseconds included.
        // Calendar.MONTH is zero-based, hence the NOVEMBER constant.
        val created = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = InvoiceMapper(ANNA).toEntity(invoice("2026-11-03T08:15:30.250Z")).createdAt }
        assertEquals(listOf(2026, Calendar.NOVEMBER, 3, 8, 15, 30, 250),
            listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map { created.get(it) })
        // A date without a time is rejected by the mapper itself.
        assertThrows(ParseException::class.java) { InvoiceMapper(ANNA).toEntity(invoice("2026-11-03")) }

        // A date the app cannot read fails the whole sync, and nothing is stored.
        standIn.signInAnna()
        val invoices = standIn.server.users[ANNA]!!.invoices
        invoices[0] = invoices[0] + ("createdAt" to "2026-10-02")
        // The sync surfaces the ParseException wrapped in a RuntimeException, and the valid second
        // invoice is not stored either.
        val failure = assertThrows(RuntimeException::class.java) { invoicesRepository().syncInvoices().awaitOffMain() }
        assertTrue(failure.cause is ParseException)
        assertEquals(0, stored().size)
    }
}
