package se.melvetro.bee.ui.charge.search.help

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Declares nothing of its own beyond MvpPresenter<MvpView>.
 */
interface SearchChargerHelpPresenter : MvpPresenter<MvpView>
