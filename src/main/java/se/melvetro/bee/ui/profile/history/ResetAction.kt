package se.melvetro.bee.ui.profile.history

import g.d.a.a.a.a_2

/**
 * This is dispatched on reset success. Like ClearErrorAction, it reloads the current month.
 */
class ResetAction : a_2<HistoryView> {

    override fun a(view: HistoryView) {
        view.loadCurrentMonth()
    }

    companion object {
        val instance = ResetAction()
    }
}
