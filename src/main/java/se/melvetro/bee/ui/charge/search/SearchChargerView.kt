/*
 * Callbacks the presenter drives on the search screen: connector results, search errors, account
 * warnings and ending the button's loading state.
 */
package se.melvetro.bee.ui.charge.search

import androidx.annotation.StringRes
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.R

interface SearchChargerView : MvpView {

    fun showConnectors(connectors: List<GetConnectorsQuery.Connector>?)

    fun showError(error: SearchChargerError)

    fun showAccountWarnings()

    fun hideLoading(@StringRes newText: Int = R.string.search_charger_transaction_button_title)
}
