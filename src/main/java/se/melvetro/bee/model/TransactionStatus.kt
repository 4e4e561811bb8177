/*
 * Holds one transaction's status as nullable strings, so any field may be absent.
 */
package se.melvetro.bee.model

data class TransactionStatus(
    val externalTransactionId: String?,
    val status: String?,
    val requestDateUTC: String?,
    val errorDescription: String?,
    val locationId: String?,
    val address: String?,
    val connectorType: String?
)
