/*
 * Implements SearchChargerHelpPresenter by inheriting BaseView<MvpView>; it adds no members.
 */
package se.melvetro.bee.ui.charge.search.help

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.base.BaseView

class SearchChargerHelpPresenterImpl : BaseView<MvpView>(), SearchChargerHelpPresenter
