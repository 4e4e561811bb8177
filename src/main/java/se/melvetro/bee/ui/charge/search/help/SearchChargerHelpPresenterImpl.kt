package se.melvetro.bee.ui.charge.search.help

import se.melvetro.bee.base.BaseView

/**
 * Adds nothing to BaseView<Any>; all behaviour comes from the base class.
 */
class SearchChargerHelpPresenterImpl : BaseView<Any>(), SearchChargerHelpPresenter
