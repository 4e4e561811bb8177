package se.melvetro.bee.ui.help

import se.melvetro.bee.base.ContentState

class LoadingAction : g.d.a.a.a.a_2<HelpView> {
    override fun a(view: HelpView) {
        view.changeViewState(ContentState.LOADING)
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every loading request.
         */
        val LOADING = LoadingAction()
    }
}
