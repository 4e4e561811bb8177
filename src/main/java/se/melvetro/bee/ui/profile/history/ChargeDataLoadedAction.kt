package se.melvetro.bee.ui.profile.history

import g.d.a.a.a.a_2
import se.melvetro.bee.TransactionsGetCDRsByKeyIdQuery.CdrsResult
import se.melvetro.bee.base.ContentState

/**
 * A non-empty list shows the records and then switches to FINISHED. An empty list only switches to
 * EMPTY.
 */
class ChargeDataLoadedAction(private val result: CdrsResult) : a_2<HistoryView> {

    override fun a(view: HistoryView) {
        result.chargeDataRecords?.let { list ->
            if (list.size > 0) {
                view.showRecords(result)
                view.changeViewState(ContentState.FINISHED)
            } else {
                view.changeViewState(ContentState.EMPTY)
            }
        }
    }
}
