package se.melvetro.bee.ui.profile.remove

/**
 * Typed with the bare MvpView, so this presenter carries no model of its own.
 */
interface RemovePresenter : com.hannesdorfmann.mosby3.mvp.MvpPresenter<com.hannesdorfmann.mosby3.mvp.MvpView>
