package se.melvetro.bee.ui.profile.history

import g.d.a.a.a.a_2

/**
 * This is dispatched on reset error. It reloads the current month just as ResetAction does.
 */
class ClearErrorAction : a_2<HistoryView> {

    override fun a(view: HistoryView) {
        view.loadCurrentMonth()
    }

    companion object {
        val instance = ClearErrorAction()
    }
}
