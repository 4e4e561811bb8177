package se.melvetro.bee.ui.help

import se.melvetro.bee.SupportQuery
import se.melvetro.bee.base.ContentState

class FinishedAction(private val support: SupportQuery.Support2) : g.d.a.a.a.a_2<HelpView> {

    override fun a(view: HelpView) {
        // State switches to FINISHED before the support content is shown.
        view.changeViewState(ContentState.FINISHED)
        view.showSupport(support)
    }
}
