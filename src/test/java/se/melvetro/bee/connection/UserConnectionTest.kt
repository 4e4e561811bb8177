/*
 * Signs the ANNA user in and drives the user connection against the StandInRule server. Callback
 * calls run through standIn.success and suspend calls through runBlocking. After each call the
 * test checks the server's record, the stored user, or both. Account removal comes last because it
 * flags the server record.
 */
package se.melvetro.bee.connection

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.melvetro.bee.StandInRule
import se.melvetro.bee.connection.authenticated.UserConnection

@RunWith(RobolectricTestRunner::class)
class UserConnectionTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun profileInvoicesKeysAndAccountRemoval() {
        standIn.signIn()
        val user = provided<UserConnection>()
        // The server's own record, so updates sent through the connection can be read back from it
        // directly.
        val anna = standIn.server.users.getValue(ANNA)

        standIn.success<Unit> { ok, fail -> user.fetchMe({ ok(Unit) }, fail) }
        assertEquals("Anna Berg", storage.user!!.name)
        assertEquals("key-anna", storage.user!!.blmsKeyId)

        standIn.success<Unit> { ok, fail -> user.updateUser("Anna Lind", null, null, null, { ok(Unit) }, fail) }
        assertEquals("Anna Lind", anna.name)
        assertEquals("Anna Lind", storage.user!!.name)

        assertEquals(true, standIn.success<Boolean> { ok, fail -> user.resendMailConfirmation(ok, fail) })
        assertTrue(runBlocking { user.createEphemeralKey("cus_key-anna", "2020-08-27") }.contains("ek_test_"))
        // Invoices come back in server order: the first is paid and the second is open.
        assertEquals(listOf(true, false), runBlocking { user.fetchInvoices() }.map { it.isPaid })
        assertEquals(runBlocking { user.directPaymentChargeToken() }, storage.directPaymentKey)

        standIn.success<Unit> { ok, fail -> user.removeAccount({ ok(Unit) }, fail) }
        assertTrue(anna.accountRemovalRequested)
    }
}
