/*
 * Factory contract whose create() returns the concrete presenter the controller uses.
 */
package se.melvetro.bee.ui.charge.search.multiple

interface SearchMultiplePresenterFactory {
    fun create(): SearchMultiplePresenterImpl
}
