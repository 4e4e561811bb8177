/*
 * Presenter that sends searches to the location connection and, when a token is stored, fetches
 * the user to trigger account warnings; results reach the view through postToView.
 */
package se.melvetro.bee.ui.charge.search

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.connection.unauthenticated.LocationConnection
import se.melvetro.bee.storage.PersistenceStorage

class SearchChargerPresenterImpl(
    private val searchRepository: LocationConnection?,
    private val requestExecutor: UserConnection?,
    ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val persistenceStorage: PersistenceStorage
) : BaseView<SearchChargerView>(), SearchChargerPresenter {

    override fun search(search: String) {
        searchRepository?.getConnectors(search, null, { connectors ->
            postToView { view -> view.showConnectors(connectors) }
        }, {
            // Every failure from getConnectors is reported as NO_CONNECTOR_FOUND, whatever its
            // cause.
            postToView { view -> view.showError(SearchChargerError.NO_CONNECTOR_FOUND) }
        })
    }

    override fun checkAccount() {
        // A null, empty or blank token skips the fetch, so no warnings are shown; fetch failures
        // are ignored.
        if (!persistenceStorage.getToken().isNullOrBlank()) {
            // fetchMe answers on a network thread; the popups are shown on the main thread.
            requestExecutor?.fetchMe({ CoroutineScope(mainDispatcher).launch { postToView { view -> view.showAccountWarnings() } } }, { })
        }
    }
}
