package se.melvetro.bee.ui.charge.start

interface StartChargingPresenter : g.d.a.a.b<StartChargingView> {

    /**
     * The country code is a name string, and deviceId is the connector id.
     */
    fun startTransaction(userId: String, deviceId: String, countryCode: String, operatorName: String)

    fun refresh()
}
