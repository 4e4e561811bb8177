/*
 * Supplies the presenter the charge screen creates when direct payment is off.
 */
package se.melvetro.bee.ui.charge.charging

interface ChargingPresenterFactory {
    fun create() : ChargingPresenter2
}
