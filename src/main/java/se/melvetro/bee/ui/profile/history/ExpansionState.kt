/*
 * Names the two states, expanded and collapsed, that an item can take.
 */
package se.melvetro.bee.ui.profile.history

enum class ExpansionState {
    EXPANDED,
    COLLAPSED
}
