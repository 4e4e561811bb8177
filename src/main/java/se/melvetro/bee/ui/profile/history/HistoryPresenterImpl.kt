package se.melvetro.bee.ui.profile.history

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.android.schedulers.AndroidSchedulers
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.TransactionConnection
import se.melvetro.bee.connection.authenticated.UserConnection

/**
 * Both repositories are nullable, and each call is skipped silently through ?. when its repository
 * is null.
 */
class HistoryPresenterImpl(
        private val chargeRepository: TransactionConnection?,
        private val detailsRepository: UserConnection?
) : BaseView<HistoryView>(), HistoryPresenter {

    /**
     * Shows loading before the request, so success or error is the only thing that replaces that
     * state.
     */
    override fun loadRecords(keyId: String, startTime: String, endTime: String) {
        dispatch(ShowLoadingAction.instance)
        chargeRepository?.fetchDataRecords(keyId, startTime, endTime,
                onRequestSuccess = { result -> dispatchOnMain(ChargeDataLoadedAction(result)) },
                onRequestFailure = { result -> dispatchOnMain(ChargeErrorAction(result)) }
        )
    }

    /**
     * Success and error both end with the view calling loadCurrentMonth.
     */
    override fun loadCurrentMonth() {
        detailsRepository?.fetchMe(
                onRequestSuccess = { dispatchOnMain(ResetAction.instance) },
                onRequestFailure = { dispatchOnMain(ClearErrorAction.instance) }
        )
    }

    // The connections answer on the request's thread; the view is only touched on the main thread.
    private fun dispatchOnMain(action: ViewAction<HistoryView>) {
        AndroidSchedulers.mainThread().scheduleDirect { dispatch(action) }
    }
}
