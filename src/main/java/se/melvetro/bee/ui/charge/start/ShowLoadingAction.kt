package se.melvetro.bee.ui.charge.start

import g.d.a.a.a.a_2

/**
 * Puts the view it is run against into its loading state.
 */
object ShowLoadingAction : a_2<StartChargingView> {
        override fun a(view: StartChargingView) = view.showLoading()
}
