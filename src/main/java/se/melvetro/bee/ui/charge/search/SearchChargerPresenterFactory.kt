/*
 * Creates the presenter instance that the search controller requests in createPresenter.
 */
package se.melvetro.bee.ui.charge.search

interface SearchChargerPresenterFactory {

    fun create(): SearchChargerPresenterImpl
}
