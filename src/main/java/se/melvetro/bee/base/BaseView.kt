package se.melvetro.bee.base

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers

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

    /** The connections answer on a network thread; this runs the action on the main thread. */
    fun runOnMainThread(action: ViewAction<V>) {
        AndroidSchedulers.mainThread().scheduleDirect { ifViewAttached(action) }
    }
}
