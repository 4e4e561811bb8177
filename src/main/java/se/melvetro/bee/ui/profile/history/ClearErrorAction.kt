/*
 * Asks the history view to reload the current month; one shared instance is kept in the companion.
 */
package se.melvetro.bee.ui.profile.history

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ClearErrorAction : ViewAction<HistoryView> {

    override fun run(view: HistoryView) {
        view.loadCurrentMonth()
    }

    companion object {
        val instance = ClearErrorAction()
    }
}
