/*
 * Takes TransactionConnection through two charging flows against the server. The first is a key
 * session from start to stop, followed by its charge data record. The second is a direct payment
 * session whose status changes arrive by subscription. The first test signs in; the second instead
 * gets a direct payment charge token from UserConnection. Statuses are collected on an IO
 * coroutine into a CopyOnWriteArrayList, so the test thread can read it while that coroutine
 * appends.
 */
package se.melvetro.bee.connection

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.StandInRule
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.type.ChargingStatus
import se.melvetro.bee.type.TransactionStatus

@RunWith(RobolectricTestRunner::class)
class TransactionConnectionTest {

    @get:Rule
    val standIn = StandInRule()

    private val transactions = provided<TransactionConnection>()

    @Test
    fun chargeWithKeyFromStartToChargeDataRecord() {
        standIn.signIn()

        // The external transaction id from the start is what status, the active transaction, the
        // key's transactions and stop are all checked against.
        val id = runBlocking { transactions.startChargingWithEvse("key-anna", "SE*BEE*E1003", "SE", "Bee") }!!.externalTransactionId
        assertEquals(TransactionStatus.Started, runBlocking { transactions.status(id) }.status)
        assertEquals("Sergels torg 1", runBlocking { transactions.activeTransaction() }!!.chargePoint()!!.location()!!.street())
        assertEquals(listOf(id), runBlocking { transactions.transactionsByKey() }.transactions!!.map { it.externalTransactionId })
        standIn.success<Unit> { ok, fail -> transactions.stopCharging(id, { ok(Unit) }, fail) }

        val now = DateTime.now()
        // The window runs from a day before now to a day after, so the session just stopped falls
        // inside it.
        val records = standIn.success<TransactionsGetCDRsByKeyIdQuery.CdrsResult> { ok, fail ->
            transactions.fetchDataRecords("key-anna", now.minusDays(1).toString(), now.plusDays(1).toString(), ok, fail)
        }
        val record = records.chargeDataRecords()!!.single()
        assertEquals(id, record.externalTransactionId())
        // The price is compared exactly, with a delta of 0.
        assertEquals(3.75, record.selectedPriceIncludingVat()!!, 0.0)
    }

    @Test
    fun directPaymentWithStatusOverWebSocket() {
        val token = runBlocking { provided<UserConnection>().directPaymentChargeToken() }
        val session = runBlocking { transactions.createDirectPaymentSession(token, "SE*BEE*E1001", null) }.id
        val statuses = CopyOnWriteArrayList<ChargingStatus?>()
        // This coroutine runs outside runBlocking and keeps collecting until it is cancelled at
        // the end.
        val watching = CoroutineScope(Dispatchers.IO).launch {
            transactions.subscribeToDirectPaymentStatus(session).collect { statuses += it.data?.directPaymentChargingStatusChanged()?.status() }
        }
        // The first status shows the subscription is live before the payment steps change the
        // status.
        standIn.waitUntil { statuses.isNotEmpty() }

        assertFalse(runBlocking { transactions.attachDirectPaymentMethod("pm_card_visa", session) }.isActionRequired)
        assertEquals(true, runBlocking { transactions.confirmDirectPaymentMethod(session) })
        runBlocking { transactions.setDirectPaymentSessionEmail(session, ANNA) }
        assertEquals(ChargingStatus.STARTED, runBlocking { transactions.startDirectPaymentCharging(session) }.status)
        // Only the first three statuses are compared, as a set, so later ones and their order do
        // not matter.
        standIn.waitUntil { statuses.size >= 3 }
        // Apollo hands subscription messages to a thread pool, so REQUESTED and STARTED may come in either order.
        assertEquals(setOf(ChargingStatus.PENDING, ChargingStatus.REQUESTED, ChargingStatus.STARTED), statuses.take(3).toSet())
        assertEquals(session, runBlocking { transactions.activeDirectPaymentSession(token) }!!.id())

        runBlocking { transactions.stopDirectPaymentCharging(session) }
        // Stopping leads to COMPLETED, after which the server's session holds the receipt email
        // set earlier.
        standIn.waitUntil { ChargingStatus.COMPLETED in statuses }
        assertEquals(ANNA, standIn.server.sessions.getValue(session).receiptEmail)
        watching.cancel()
    }
}
