package se.melvetro.bee.base

/**
 * Declares no members of its own; it only fixes V to the g.d.a.a.c bound.
 */
abstract class BaseView<V : g.d.a.a.c> : g.d.a.a.a<V>()
