/*
 * Holds one capacity row: available and maximum connector counts, plus an effect value and its
 * unit.
 */
package se.melvetro.bee.ui.home.chargers

data class Capacity(
    val maximum: Int,
    val available: Int,
    val effect: Double,
    val effectUnit: String
)
