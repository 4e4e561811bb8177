/*
 * View contract for the history screen: switch content state with an optional error string
 * resource, show fetched records, or load this month.
 */
package se.melvetro.bee.ui.profile.history

import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery
import se.melvetro.bee.base.ContentState

interface HistoryView : com.hannesdorfmann.mosby3.mvp.MvpView {

    fun changeViewState(viewState: ContentState, errorMessageId: Int? = null)

    fun showRecords(items: TransactionsGetCDRsByKeyIdQuery.CdrsResult)

    fun loadCurrentMonth()

}
