/*
 * Switches an attached HelpView to the error state, passing along the failed request's message id.
 */
package se.melvetro.bee.ui.help

import se.melvetro.bee.base.ContentState
import se.melvetro.bee.connection.components.RequestError

class ErrorAction(private val error: RequestError) : com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<HelpView> {
    override fun run(view: HelpView) {
        view.changeViewState(ContentState.ERROR, error.messageId)
    }
}
