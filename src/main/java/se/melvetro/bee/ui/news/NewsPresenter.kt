package se.melvetro.bee.ui.news

import g.d.a.a.b

/**
 * Presenter type for NewsViewController; declares no members of its own.
 */
interface NewsPresenter : b<Any>
