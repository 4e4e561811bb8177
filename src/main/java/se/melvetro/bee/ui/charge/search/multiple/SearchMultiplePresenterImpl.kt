package se.melvetro.bee.ui.charge.search.multiple

import se.melvetro.bee.base.BaseView

/**
 * Holds no state or logic beyond what BaseView provides.
 */
class SearchMultiplePresenterImpl : BaseView<Any>(), SearchMultiplePresenter {

}
