package se.melvetro.bee.ui.charge.search.multiple

/**
 * Presenter for the multiple-result screen. It declares no methods of its own.
 */
interface SearchMultiplePresenter : g.d.a.a.b<Any>
