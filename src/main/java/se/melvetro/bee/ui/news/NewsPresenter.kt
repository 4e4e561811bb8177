/*
 * Declares the presenter type that the news screen's controller creates.
 */
package se.melvetro.bee.ui.news

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

interface NewsPresenter : MvpPresenter<MvpView>
