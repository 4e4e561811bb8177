/*
 * Hosts the message-details screen. After injection it inflates its layout, attaches a Conductor
 * router to the container and, only on a fresh start, sets a MessageDetailsViewController root
 * built from the "message_id" intent extra. Pressing back always finishes this activity, first
 * starting HomeActivity or LoginActivity depending on the stored token and app mode.
 */
package se.melvetro.bee.ui.profile.messages.details

import android.content.Intent
import android.os.Bundle
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import javax.inject.Inject
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.RegistrationState
import se.melvetro.bee.ui.login.LoginActivity

class MessageDetailsActivity : BaseActivity() {

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything reads persistenceStorage.
        App.shared.applicationComponent.injectMessageDetailsActivity(this)
        setContentView(R.layout.activity_message_details)
        setupRouter(savedInstanceState)
        setupToolbar()
    }

    private fun setupRouter(savedInstanceState: Bundle?) {
        val monitoredLayout = findViewById<ChangeHandlerFrameLayout>(ViewIds.messageDetailsControllerContainer)
        router = Conductor.attachRouter(this, monitoredLayout, savedInstanceState)
        val router = this.router
        // After recreation the router restores its saved stack from savedInstanceState, so setting
        // the root again would duplicate the controller.
        if (router != null && !router.hasRootController()) {
            val homeController = MessageDetailsViewController(intent.getStringExtra("message_id"))
            val transaction = RouterTransaction.with(homeController)
            transaction.tag("message_details")
            router.setRoot(transaction)
        }
    }

    private fun getAccountStatus(): RegistrationState {
        // A missing app mode counts as REGISTERED, so without a token it leads to login.
        return persistenceStorage.getAppMode() ?: RegistrationState.REGISTERED
    }

    private fun isLoggedIn(): Boolean {
        return persistenceStorage.getToken() != null
    }

    private fun isUnregistered(): Boolean {
        return getAccountStatus() == RegistrationState.UNREGISTERED
    }

    private fun openLogin() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        startActivity(loginIntent)
    }

    private fun openHome() {
        val homeIntent = Intent(this, HomeActivity::class.java)
        startActivity(homeIntent)
    }

    override fun onBackPressed() {
        // Example: no token and mode UNREGISTERED opens home; no token and mode null opens login.
        if (isLoggedIn() || isUnregistered()) {
            openHome()
        } else {
            openLogin()
        }
        finish()
    }
}
