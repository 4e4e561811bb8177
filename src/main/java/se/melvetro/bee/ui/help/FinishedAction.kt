/*
 * Switches an attached HelpView to the finished state, then hands it the loaded support data to
 * show.
 */
package se.melvetro.bee.ui.help

import se.melvetro.bee.SupportQuery
import se.melvetro.bee.base.ContentState

class FinishedAction(private val support: SupportQuery.Support2) : com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<HelpView> {

    override fun run(view: HelpView) {
        view.changeViewState(ContentState.FINISHED)
        view.showSupport(support)
    }
}
