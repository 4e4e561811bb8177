package se.melvetro.bee.ui.profile.remove

import android.widget.ImageView

import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.AppComponent
import android.view.View

class RemoveViewController(private val callback : () -> Unit) : BaseController<Any, RemovePresenter>(), g.d.a.a.c {

    @Inject
    lateinit var removePresenterFactory : RemovePresenterFactory

    /**
     * The no-argument form uses a callback that does nothing.
     */
    constructor() : this({})

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.BACK_CLOSE
    }

    override fun getLayoutId2(): Int {
        return R.layout.controller_edit_profile_remove
    }

    /**
     * createPresenter reads removePresenterFactory, which only this injection sets.
     */
    override fun injectAppComponent(appComponent: AppComponent) {
        appComponent.injectRemoveView(this)
    }

    override fun getToolbarCloseColor(): Int {
        return R.color.colorPrimary
    }
    override fun Y0(view: View) {
        super.Y0(view)
        // z0() may return null, in which case no close listener is attached. The close button and
        // the done button run the same call.
        z0()?.findViewById<ImageView>(ViewIds.toolbarCloseButton)?.setOnClickListener {
            M0().M()
        }

        view.findViewById<MaterialButton>(ViewIds.doneButton).setOnClickListener {
            M0().M()
        }
    }

    override fun createPresenter(): RemovePresenter {
        return removePresenterFactory.create()
    }

    /**
     * The callback runs only after super.g1() has finished.
     */
    override fun g1() {
        super.g1()
        callback.invoke()
    }
}
