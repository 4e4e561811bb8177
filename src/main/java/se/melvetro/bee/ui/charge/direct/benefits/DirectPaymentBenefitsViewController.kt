/*
 * Shows a static screen with three benefit bullet points of direct payment and a close button.
 * Dependencies are injected through AppComponent, and the presenter comes from the injected
 * factory, so injection has to happen before the presenter is created. The base class inflates
 * layoutId and sets up a white back-arrow toolbar. Closing ends the hosting activity rather than
 * returning to the previous screen.
 */
package se.melvetro.bee.ui.charge.direct.benefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.PersistenceStorage
import javax.inject.Inject

/**
 * Screen controller listing the benefits of direct payment.
 */
class DirectPaymentBenefitsViewController : BaseController<MvpView, DirectPaymentBenefitsPresenter>(), MvpView {

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    @Inject
    lateinit var directPaymentBenefitsPresenterFactory: DirectPaymentBenefitsPresenterFactory

    override fun injectAppComponent(component: AppComponent) {
        component.injectDirectPaymentBenefitsView(this)
    }

    override fun createPresenter(): DirectPaymentBenefitsPresenter {
        return directPaymentBenefitsPresenterFactory.create()
    }

    override val layoutId get() = R.layout.controller_direct_payment_benefits

    /**
     * Takes the view inflated by the base class, wires the close button, then fills in each bullet
     * row.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedViewState)

        view.findViewById<MaterialButton>(ViewIds.benefitsCloseButton).setOnClickListener { onCloseClicked() }

        // The three points are rows that share the inner id bulletText, so each lookup is first
        // narrowed to its own row; otherwise all three would hit the same TextView.
        view.findViewById<View>(ViewIds.benefitsPoint1).findViewById<TextView>(ViewIds.bulletText).text = view.context.getString(R.string.direct_payment_benefits_point_1)
        view.findViewById<View>(ViewIds.benefitsPoint2).findViewById<TextView>(ViewIds.bulletText).text = view.context.getString(R.string.direct_payment_benefits_point_2)
        view.findViewById<View>(ViewIds.benefitsPoint3).findViewById<TextView>(ViewIds.bulletText).text = view.context.getString(R.string.direct_payment_benefits_point_3)

        return view
    }

    override val toolbarType get() = ToolbarType.BACK

    override val toolbarColor get() = R.color.white

    /**
     * Finishes the whole activity, not only this controller; it does nothing when the controller
     * is not attached to an activity.
     */
    fun onCloseClicked() {
        activity?.finish()
    }
}
