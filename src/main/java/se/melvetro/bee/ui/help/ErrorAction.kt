package se.melvetro.bee.ui.help

import se.melvetro.bee.base.ContentState
import se.melvetro.bee.connection.components.RequestError

class ErrorAction(private val error: RequestError) : g.d.a.a.a.a_2<HelpView> {
    override fun a(view: HelpView) {
        // The ERROR state carries the error's message id to the view.
        view.changeViewState(ContentState.ERROR, error.messageId)
    }
}
