/*
 * Presenter interface with no methods of its own, typed to a plain MvpView.
 */
package se.melvetro.bee.ui.charge.search.multiple

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

interface SearchMultiplePresenter : MvpPresenter<MvpView>
