package se.melvetro.bee.ui.news

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Adds no behaviour of its own beyond what MvpBasePresenter provides.
 */
class NewsPresenterImpl : MvpBasePresenter<MvpView>(), NewsPresenter
