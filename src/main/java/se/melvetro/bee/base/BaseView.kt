package se.melvetro.bee.base

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Fixes V to the MvpView bound. The presenters run view actions under several names; each runs the
 * action only while a view is attached, as Mosby's ifViewAttached does.
 */
abstract class BaseView<V : MvpView> : MvpBasePresenter<V>() {
    fun runOnView(action: ViewAction<V>) = ifViewAttached(action)

    fun dispatchToView(action: ViewAction<V>) = ifViewAttached(action)

    fun postToView(action: ViewAction<V>) = ifViewAttached(action)

    fun dispatch(action: ViewAction<V>) = ifViewAttached(action)

    fun sendAction(action: ViewAction<V>) = ifViewAttached(action)

    fun performOnView(action: ViewAction<V>) = ifViewAttached(action)
}
