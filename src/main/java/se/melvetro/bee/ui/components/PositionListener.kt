package se.melvetro.bee.ui.components

/**
 * Receives the adapter position of the item the user picked.
 */
interface PositionListener {
    fun onPositionSelected(position: Int)
}
