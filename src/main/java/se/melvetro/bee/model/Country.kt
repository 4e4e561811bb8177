/*
 * Countries a Connector can report, plus an UNKNOWN value.
 */
package se.melvetro.bee.model

enum class Country {
    SE,
    NO,
    UNKNOWN
}
