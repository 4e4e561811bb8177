/*
 * Runs the registration screen's requests through the LoginConnection and reports loading, results
 * and errors to the RegisterView through dispatchToView. Registration reports back through success
 * and failure callbacks. The terms fetch runs in a coroutine on the IO dispatcher and hands its
 * result to a new coroutine on the main dispatcher. Both paths show loading before the request
 * starts.
 */
package se.melvetro.bee.ui.login.register

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.connection.components.RequestException
import se.melvetro.bee.connection.unauthenticated.LoginConnection

class RegisterPresenter2(
        private val service: LoginConnection?,
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher
) : BaseView<RegisterView>(), RegisterPresenter {
    /**
     * The success callback reports completion, and the failure callback passes the error's
     * messageId to the view.
     */
    override fun submitRegistration(email: String, password: String) {
            dispatchToView { view -> view.showLoading() }
            service?.register(
                    email, password,
                    onRequestSuccess = {
                        dispatchToView { view -> view.onRegistrationSucceeded() }
                    },
                    onRequestFailure = { error ->
                        dispatchToView { view -> view.showErrorMessage(error.messageId) }
                    })

    }

    override fun onViewReady() {
        dispatchToView { view -> view.showLoading() }
        // Terms are fetched on the IO dispatcher; the view is updated on the main dispatcher.
        CoroutineScope(ioDispatcher + Job()).launch {
            try {
                val terms = service?.getTerms()

                CoroutineScope(mainDispatcher + Job()).launch {
                    // Only the first term's url is opened, if one is present; when no term or url
                    // comes back, loading is still hidden.
                    dispatchToView { view ->
                        terms?.term()?.firstOrNull()?.url()?.let { view.openTermsLink(it) }
                        view.hideLoading()
                    }
                }
            } catch (e: RequestException) {
                CoroutineScope(mainDispatcher + Job()).launch {
                    dispatchToView { view ->
                        view.hideLoading()
                        e.requestError?.let { view.showErrorMessage(it.messageId) }
                    }
                }
            }
        }
    }
}
