/*
 * Presents charge history by turning repository callbacks into view actions run on the main
 * thread.
 */
package se.melvetro.bee.ui.profile.history

import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection

class HistoryPresenterImpl(
        private val chargeRepository: TransactionConnection?,
        private val detailsRepository: UserConnection?
) : BaseView<HistoryView>(), HistoryPresenter {

    override fun loadRecords(keyId: String, startTime: String, endTime: String) {
        // Loading is shown first; with a null charge repository no request is made and the loading
        // state stays.
        dispatch(ShowLoadingAction.instance)
        chargeRepository?.fetchDataRecords(keyId, startTime, endTime,
                onRequestSuccess = { result -> runOnMainThread(ChargeDataLoadedAction(result)) },
                onRequestFailure = { result -> runOnMainThread(ChargeErrorAction(result)) }
        )
    }

    override fun loadCurrentMonth() {
        // Success and failure of this fetch both make the view reload the current month.
        detailsRepository?.fetchMe(
                onRequestSuccess = { runOnMainThread(ResetAction.instance) },
                onRequestFailure = { runOnMainThread(ClearErrorAction.instance) }
        )
    }
}
