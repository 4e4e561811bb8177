/*
 * Asks the history view to reload the current month, through one shared companion instance.
 */
package se.melvetro.bee.ui.profile.history

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ResetAction : ViewAction<HistoryView> {

    override fun run(view: HistoryView) {
        view.loadCurrentMonth()
    }

    companion object {
        val instance = ResetAction()
    }
}
