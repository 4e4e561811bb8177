/*
 * Shows the remove-profile screen with a back-close toolbar and closes it by popping itself off
 * the router, from either the toolbar close button or the done button. Its presenter comes from a
 * factory injected through injectAppComponent, so injection must have run before createPresenter,
 * or the lateinit field throws. The constructor's callback fires when the controller is destroyed.
 */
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

class RemoveViewController(private val callback : () -> Unit) : BaseController<com.hannesdorfmann.mosby3.mvp.MvpView, RemovePresenter>(), com.hannesdorfmann.mosby3.mvp.MvpView {

    @Inject
    lateinit var removePresenterFactory : RemovePresenterFactory

    /**
     * No-argument constructor with an empty callback, so destruction triggers nothing extra.
     */
    constructor() : this({})

    override val toolbarType: ToolbarType get() {
        return ToolbarType.BACK_CLOSE
    }

    override val layoutId: Int get() {
        return R.layout.controller_edit_profile_remove
    }

    override fun injectAppComponent(appComponent: AppComponent) {
        appComponent.injectRemoveView(this)
    }

    override val toolbarCloseColor: Int get() {
        return R.color.colorPrimary
    }
    override fun onAttach(view: View) {
        super.onAttach(view)
        // activity may be null, in which case no close listener is attached. The close button and
        // the done button run the same call.
        activity?.findViewById<ImageView>(ViewIds.toolbarCloseButton)?.setOnClickListener {
            router.popCurrentController()
        }

        view.findViewById<MaterialButton>(ViewIds.doneButton).setOnClickListener {
            router.popCurrentController()
        }
    }

    override fun createPresenter(): RemovePresenter {
        return removePresenterFactory.create()
    }

    /**
     * The callback runs only after super.onDestroy() has finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback.invoke()
    }
}
