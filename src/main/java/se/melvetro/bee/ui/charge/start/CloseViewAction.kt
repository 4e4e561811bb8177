package se.melvetro.bee.ui.charge.start

import g.d.a.a.a.a_2

/**
 * Closes the view it is run against.
 */
object CloseViewAction : a_2<StartChargingView> {
        override fun a(view: StartChargingView) = view.close()
}
