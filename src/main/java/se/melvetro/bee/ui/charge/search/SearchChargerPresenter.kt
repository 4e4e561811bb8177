package se.melvetro.bee.ui.charge.search

/**
 * Actions the search screen triggers; results return through SearchChargerView.
 */
interface SearchChargerPresenter : g.d.a.a.b<SearchChargerView> {

    fun search(search: String)

    fun checkAccount()
}
