/*
 * Turns one remote invoice query result into an InvoiceEntity tied to the user id given at
 * construction. Missing optional fields get defaults, and the creation time is parsed with one
 * formatter shared by all mappers.
 */
package se.melvetro.bee.storage.database.mapper

import se.melvetro.bee.InvoicesQuery
import se.melvetro.bee.storage.database.invoice.InvoiceEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InvoiceMapper(
    private val userId: String,
) {
    companion object {
        /**
         * Matches a trailing literal Z. Parsing uses the UTC time zone.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
            // SimpleDateFormat keeps mutable state and is not thread-safe, so this shared instance
            // is used only inside a lock on itself.
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    @Throws(ParseException::class)
    fun toEntity(input: InvoicesQuery.Invoice): InvoiceEntity {
        // A createdAt that is null or not a String skips parsing; a String that does not match the
        // pattern throws ParseException to the caller.
        val createdAt = (input.createdAt as? String)?.let { synchronized(DATE_FORMAT) { DATE_FORMAT.parse(it) } }

        // A missing id or payment URL becomes an empty string, and a skipped createdAt becomes the
        // time of mapping.
        return InvoiceEntity(
            id = input.id ?: "",
            userId = userId,
            url = input.paymentUrl ?: "",
            paid = input.isPaid(),
            amount = input.amount,
            paymentAttempts = input.paymentAttempts,
            createdAt = createdAt ?: Date()
        )
    }
}
