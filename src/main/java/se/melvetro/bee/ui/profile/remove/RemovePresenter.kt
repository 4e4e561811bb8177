package se.melvetro.bee.ui.profile.remove

/**
 * Typed with Any, so this presenter carries no model of its own.
 */
interface RemovePresenter : g.d.a.a.b<Any>
