/*
 * Connector states; Moshi matches JSON values to these by exact constant name.
 */
package se.melvetro.bee.model

enum class ConnectorStatus {
    AVAILABLE,
    OCCUPIED,
    RESERVED,
    UNAVAILABLE,
    FAULTED,
    PREPARING,
    CHARGING,
    SUSPENDEDEV,
    SUSPENDEDEVSE,
    FINISHING,
    UNKNOWN
}
