/*
 * Implements the presenter interface with an empty body, extending BaseView typed to MvpView.
 */
package se.melvetro.bee.ui.charge.search.multiple

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.base.BaseView

class SearchMultiplePresenterImpl : BaseView<MvpView>(), SearchMultiplePresenter {

}
