/*
 * View contract for the help screen: content state changes, optional error message, support
 * details.
 */
package se.melvetro.bee.ui.help

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.SupportQuery
import se.melvetro.bee.base.ContentState

interface HelpView : MvpView {
    fun changeViewState(viewState: ContentState, errorMessageId: Int? = null)
    fun showSupport(support: SupportQuery.Support2)
}
