/*
 * Charge transaction states; incoming status strings are matched to these names exactly.
 */
package se.melvetro.bee.ui.charge.charging

enum class ChargeStatus {
    None, Pending, Requested, Accepted, Started, Completed, Rejected, Error
}
