/*
 * Applies a loaded charge-record result to the history view.
 */
package se.melvetro.bee.ui.profile.history

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery.CdrsResult
import se.melvetro.bee.base.ContentState

class ChargeDataLoadedAction(private val result: CdrsResult) : ViewAction<HistoryView> {

    override fun run(view: HistoryView) {
        // A null record list and an empty one both end in EMPTY; only a non-empty list shows the
        // records and then marks FINISHED.
        result.chargeDataRecords()?.let { list ->
            if (list.size > 0) {
                view.showRecords(result)
                view.changeViewState(ContentState.FINISHED)
            } else {
                view.changeViewState(ContentState.EMPTY)
            }
        } ?: view.changeViewState(ContentState.EMPTY)
    }
}
