package se.melvetro.bee.ui.charge.search

import androidx.annotation.StringRes
import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.R

interface SearchChargerView : g.d.a.a.c {

    fun showConnectors(connectors: List<GetConnectorsQuery.Connector>?)

    fun showError(error: SearchChargerError)

    fun showAccountWarnings()

    /**
     * The default restores the normal search button title.
     */
    fun hideLoading(@StringRes newText: Int = R.string.search_charger_transaction_button_title)
}
