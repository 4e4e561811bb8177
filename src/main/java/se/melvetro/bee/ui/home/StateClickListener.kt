package se.melvetro.bee.ui.home

import android.app.Activity
import android.view.View

/**
 * Only Success, Failure and Cancelled have their own action; every other state falls through to
 * opening the profile.
 */
class StateClickListener(activity: Activity, private val controller: HomeViewController,
                         memberId: Int?, private val state: HomeViewModel.HomeState) : View.OnClickListener {

    override fun onClick(v: View) {
        when {
            state == HomeViewModel.HomeState.Success -> controller.openEditProfile()
            state == HomeViewModel.HomeState.Failure -> controller.openInvoices()
            state == HomeViewModel.HomeState.Cancelled -> controller.startPayment()
            else -> controller.openProfile()
        }
    }
}
