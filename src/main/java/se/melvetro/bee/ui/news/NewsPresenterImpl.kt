package se.melvetro.bee.ui.news

import g.d.a.a.a

/**
 * Adds no behaviour of its own beyond what a<Any> provides.
 */
class NewsPresenterImpl : a<Any>(), NewsPresenter
