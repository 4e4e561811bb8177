/*
 * Moves the history view into its ERROR state, carrying the failed request's message id, when a
 * charge-record request fails.
 */
package se.melvetro.bee.ui.profile.history

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.connection.components.RequestError

class ChargeErrorAction(private val error: RequestError) : ViewAction<HistoryView> {

    override fun run(view: HistoryView) {
        view.changeViewState(ContentState.ERROR, error.messageId)
    }
}
