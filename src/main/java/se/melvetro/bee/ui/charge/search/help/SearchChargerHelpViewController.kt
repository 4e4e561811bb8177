/*
 * Controller for a screen that shows a fixed layout under a back/close toolbar and gets its
 * presenter from an injected factory. On bind it wires the activity's toolbar close button to pop
 * the top controller from the router. createPresenter reads the lateinit factory field, so
 * injectAppComponent must have filled it first or the access throws.
 */
package se.melvetro.bee.ui.charge.search.help

import android.view.View
import android.widget.ImageView
import com.hannesdorfmann.mosby3.mvp.MvpView
import javax.inject.Inject
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.AppComponent

class SearchChargerHelpViewController : BaseController<MvpView, SearchChargerHelpPresenter>(), MvpView {
    @Inject
    lateinit var searchChargerHelpPresenterFactory: SearchChargerHelpPresenterFactory

    override val toolbarType get() = ToolbarType.BACK_CLOSE
    override val toolbarCloseColor: Int get() = R.color.colorPrimary
    override val layoutId get() = R.layout.controller_charge_search_help

    override fun injectAppComponent(component: AppComponent) {
        component.injectSearchChargerHelpView(this)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // The button is looked up on the activity, not on this controller's view. If activity is
        // null or the id is not found, no listener is set.
        activity
                ?.findViewById<ImageView>(ViewIds.toolbarCloseButton)
                ?.setOnClickListener {
                    router.popCurrentController()
                }
    }

    override fun createPresenter() = searchChargerHelpPresenterFactory.create()
}
