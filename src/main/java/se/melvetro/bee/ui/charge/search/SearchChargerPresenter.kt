/*
 * Presenter contract for running a charger search and checking the stored account.
 */
package se.melvetro.bee.ui.charge.search

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface SearchChargerPresenter : MvpPresenter<SearchChargerView> {

    fun search(search: String)

    fun checkAccount()
}
