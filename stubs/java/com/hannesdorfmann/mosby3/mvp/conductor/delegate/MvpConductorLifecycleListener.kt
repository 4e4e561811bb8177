// Stand-in for Mosby's lifecycle listener for Conductor (the mvp-conductor module, not served on
// Maven Central): creates the presenter with the first view, attaches it to each new view, detaches it
// before the view goes and destroys it with the controller.
package com.hannesdorfmann.mosby3.mvp.conductor.delegate

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.conductor.MvpController

class MvpConductorLifecycleListener<V : MvpView, P : MvpPresenter<V>>(
    private val mvpController: MvpController<V, P>,
) : Controller.LifecycleListener() {

    override fun postCreateView(controller: Controller, view: View) {
        if (!mvpController.hasPresenter()) {
            mvpController.presenter = mvpController.createPresenter()
        }
        mvpController.presenter.attachView(mvpController.getMvpView())
    }

    override fun preDestroyView(controller: Controller, view: View) {
        mvpController.presenter.detachView()
    }

    override fun postDestroy(controller: Controller) {
        if (mvpController.hasPresenter()) {
            mvpController.presenter.destroy()
        }
    }
}
