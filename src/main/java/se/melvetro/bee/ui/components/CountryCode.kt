/*
 * Maps each country to its two-letter code string, so NOR yields "NO".
 */
package se.melvetro.bee.ui.components

enum class CountryCode {
    SE,
    NOR;

    fun toCountryCodeString(): String {
        return when (this) {
            SE -> "SE"
            NOR -> "NO"
        }
    }
}
