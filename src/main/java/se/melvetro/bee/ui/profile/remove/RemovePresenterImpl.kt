/*
 * Presenter for the remove screen, built on BaseView typed with the bare MvpView and adding no
 * members of its own.
 */
package se.melvetro.bee.ui.profile.remove

import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.unauthenticated.LoginConnection

class RemovePresenterImpl(loginConnection: LoginConnection) : BaseView<com.hannesdorfmann.mosby3.mvp.MvpView>(), RemovePresenter {
}
