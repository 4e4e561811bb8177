/*
 * Declares the factory that builds the help screen's concrete presenter.
 */
package se.melvetro.bee.ui.charge.search.help

interface SearchChargerHelpPresenterFactory {
    fun create(): SearchChargerHelpPresenterImpl
}
