package se.melvetro.bee.ui.profile.history

import g.d.a.a.a.a_2
import se.melvetro.bee.base.ContentState

/**
 * Holds no state, so one shared instance serves every dispatch.
 */
class ShowLoadingAction : a_2<HistoryView> {

    override fun a(view: HistoryView) {
        view.changeViewState(ContentState.LOADING)
    }

    companion object {
        val instance = ShowLoadingAction()
    }
}
