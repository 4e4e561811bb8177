/*
 * Puts an attached HelpView into the loading state; the companion holds one shared instance,
 * LOADING, for reuse.
 */
package se.melvetro.bee.ui.help

import se.melvetro.bee.base.ContentState

class LoadingAction : com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<HelpView> {
    override fun run(view: HelpView) {
        view.changeViewState(ContentState.LOADING)
    }

    companion object {
        val LOADING = LoadingAction()
    }
}
