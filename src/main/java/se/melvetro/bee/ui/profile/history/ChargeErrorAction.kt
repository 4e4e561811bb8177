package se.melvetro.bee.ui.profile.history

import g.d.a.a.a.a_2
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.connection.components.RequestError

/**
 * Shows the ERROR state with the request's messageId for the view to display.
 */
class ChargeErrorAction(private val error: RequestError) : a_2<HistoryView> {

    override fun a(view: HistoryView) {
        view.changeViewState(ContentState.ERROR, error.messageId)
    }
}
