// Stand-in for Mosby's MvpController for Conductor (the mvp-conductor module, not served on Maven
// Central): a Conductor Controller that owns one MvpPresenter and is itself the presenter's view.
package com.hannesdorfmann.mosby3.mvp.conductor

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.conductor.delegate.MvpConductorLifecycleListener

abstract class MvpController<V : MvpView, P : MvpPresenter<V>> @JvmOverloads constructor(args: Bundle? = null) :
    Controller(args) {

    lateinit var presenter: P

    init {
        addLifecycleListener(getMosbyLifecycleListener())
    }

    /** The listener that ties the presenter to this controller's view; added once, at construction. */
    open fun getMosbyLifecycleListener(): LifecycleListener = MvpConductorLifecycleListener(this)

    abstract fun createPresenter(): P

    internal fun hasPresenter(): Boolean = ::presenter.isInitialized

    @Suppress("UNCHECKED_CAST")
    open fun getMvpView(): V = this as V
}
