/*
 * Sends a click to a controller screen chosen by the HomeState fixed at construction. Success
 * opens edit profile, Failure opens invoices, Cancelled opens payment methods, and any other state
 * opens the profile.
 */
package se.melvetro.bee.ui.home

import android.app.Activity
import android.view.View
import se.melvetro.bee.ui.home.chargers.HomeState

class StateClickListener(activity: Activity, private val controller: HomeViewController,
                         memberId: Int?, private val state: HomeState) : View.OnClickListener {

    override fun onClick(v: View) {
        when {
            state == HomeState.Success -> controller.openEditProfile()
            state == HomeState.Failure -> controller.openInvoices()
            state == HomeState.Cancelled -> controller.startPaymentMethods()
            else -> controller.openProfile()
        }
    }
}
