package se.melvetro.bee.ui.onboarding.find

import android.view.View
import g.d.a.a.c
import kotlinx.android.synthetic.main.controller_onboarding_find.*
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.util.LocationPermissions

class OnboardingFindViewController : BaseController<Any, OnboardingFindView>(), c {
    /**
     * Returns OnboardingFindPresenter, which implements OnboardingFindView and so fits the
     * declared type.
     */
    override fun createPresenter(): OnboardingFindView {
        return OnboardingFindPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_onboarding_find
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The click only asks for location permission; when it is already granted, nothing else
        // happens.
        scanqr.setOnClickListener {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        // activity!! throws if the controller is not attached to an activity when clicked.
        if (!LocationPermissions.hasLocationPermission(activity!!)) {
            LocationPermissions.requestLocationPermission(activity!!)
        }
    }
}
