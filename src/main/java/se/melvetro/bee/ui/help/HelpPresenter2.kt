package se.melvetro.bee.ui.help

import javax.inject.Inject
import se.melvetro.bee.firebase.config.RemoteConfigReader
import se.melvetro.bee.firebase.config.models.Support
import se.melvetro.bee.connection.unauthenticated.SupportConnection

class HelpPresenter2 @Inject constructor(
    private val helpUseCase: SupportConnection?,
    private val remoteConfigHelper: RemoteConfigReader
) : HelpPresenter, com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<HelpView>() {

    override fun onRetry() {
        ifViewAttached(LoadingAction.LOADING)
        // If helpUseCase is null, no request is made and neither FinishedAction nor ErrorAction
        // ever reaches ifViewAttached.
        helpUseCase?.requestSupport({ ifViewAttached(FinishedAction(it)) }, { ifViewAttached(ErrorAction(it)) })
    }

    override fun getSupport(): Support? = remoteConfigHelper.getSupport()
}
