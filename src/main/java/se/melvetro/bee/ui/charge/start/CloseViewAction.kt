package se.melvetro.bee.ui.charge.start

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

/**
 * Shows the account warnings on the view it is run against.
 */
object CloseViewAction : ViewAction<StartChargingView> {
        override fun run(view: StartChargingView) = view.showWarnings()
}
