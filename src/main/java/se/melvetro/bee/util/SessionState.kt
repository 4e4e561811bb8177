/*
 * Process-wide mutable flags. A data-clearing logout resets sessionActive to false.
 */
package se.melvetro.bee.util

object SessionState {
    var firstLaunch: Boolean = false

    var sessionActive: Boolean = false
}
