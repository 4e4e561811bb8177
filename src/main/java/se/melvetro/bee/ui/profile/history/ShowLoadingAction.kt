/*
 * Puts the history view into its LOADING state; the presenter dispatches the shared instance
 * before each charge-record request.
 */
package se.melvetro.bee.ui.profile.history

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import se.melvetro.bee.base.ContentState

class ShowLoadingAction : ViewAction<HistoryView> {

    override fun run(view: HistoryView) {
        view.changeViewState(ContentState.LOADING)
    }

    companion object {
        val instance = ShowLoadingAction()
    }
}
