/*
 * Shows the find onboarding screen, where tapping the scanqr view asks for location permission
 * through LocationPermissions if it has not been granted.
 */
package se.melvetro.bee.ui.onboarding.find

import android.view.View
import com.hannesdorfmann.mosby3.mvp.MvpView
import kotlinx.android.synthetic.main.controller_onboarding_find.*
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.util.LocationPermissions

class OnboardingFindViewController : BaseController<MvpView, OnboardingFindView>(), MvpView {
    override fun createPresenter(): OnboardingFindView {
        return OnboardingFindPresenter()
    }

    override val layoutId: Int get() {
        return R.layout.controller_onboarding_find
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        scanqr.setOnClickListener {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        // The activity!! calls throw if the controller is not attached to an activity. If the
        // permission is already granted, the tap does nothing.
        if (!LocationPermissions.hasLocationPermission(activity!!)) {
            LocationPermissions.requestLocationPermission(activity!!)
        }
    }
}
