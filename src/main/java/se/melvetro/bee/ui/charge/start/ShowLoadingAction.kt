/*
 * Tells the view it runs against to show its loading state.
 */
package se.melvetro.bee.ui.charge.start

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object ShowLoadingAction : ViewAction<StartChargingView> {
        override fun run(view: StartChargingView) = view.showLoading()
}
