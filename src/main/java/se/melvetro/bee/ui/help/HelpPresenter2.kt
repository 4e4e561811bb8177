package se.melvetro.bee.ui.help

import javax.inject.Inject
import se.melvetro.bee.firebase.config.RemoteConfigReader
import se.melvetro.bee.firebase.config.models.Support
import se.melvetro.bee.connection.unauthenticated.SupportConnection

class HelpPresenter2 @Inject constructor(
    private val helpUseCase: SupportConnection?,
    private val remoteConfigHelper: RemoteConfigReader
) : HelpPresenter, g.d.a.a.a<HelpView>() {

    override fun onRetry() {
        a0(LoadingAction.LOADING)
        // If helpUseCase is null, no request is made and neither FinishedAction nor ErrorAction
        // ever reaches a0.
        helpUseCase?.requestSupport({ a0(FinishedAction(it)) }, { a0(ErrorAction(it)) })
    }

    override fun getSupport(): Support = remoteConfigHelper.getSupport()
}
