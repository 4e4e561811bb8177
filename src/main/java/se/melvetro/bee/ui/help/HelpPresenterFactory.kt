/*
 * Declares one factory method that yields a HelpPresenter2 instance.
 */
package se.melvetro.bee.ui.help

interface HelpPresenterFactory {
    fun create(): HelpPresenter2
}
