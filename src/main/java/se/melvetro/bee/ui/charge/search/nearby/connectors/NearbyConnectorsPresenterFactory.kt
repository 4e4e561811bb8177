/*
 * Factory contract whose create() supplies the controller's concrete nearby-connectors presenter.
 */
package se.melvetro.bee.ui.charge.search.nearby.connectors

interface NearbyConnectorsPresenterFactory {
    fun create(): NearbyConnectorsPresenterImpl
}
