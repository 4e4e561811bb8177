package se.melvetro.bee.ui.charge.search.help

/**
 * Declares nothing of its own beyond g.d.a.a.b<Any>.
 */
interface SearchChargerHelpPresenter : g.d.a.a.b<Any>
