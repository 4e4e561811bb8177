/*
 * One stored invoice row, tied to a user by userId; amount stays text.
 */
package se.melvetro.bee.storage.database.invoice

import java.util.Date

data class InvoiceEntity(
    val id: String,
    val userId: String,
    val url: String,
    val paid: Boolean,
    val amount: String,
    val paymentAttempts: Int,
    val createdAt: Date
)
