/*
 * Hosts the login screens in a Conductor router. On a fresh start, the router's root is a one-time
 * welcome controller while the stored flag is set, and the login controller otherwise.
 */
package se.melvetro.bee.ui.login

import android.os.Bundle
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds as VI
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.login.welcome.WelcomeViewController

class LoginActivity : BaseActivity() {

    lateinit var persistenceStorage: PersistenceStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because reading the lateinit persistenceStorage below would
        // throw if it were still unset.
        App.shared.applicationComponent.injectLoginActivity(this)

        setContentView(R.layout.activity_login)
        setupToolbar()

        // Passing savedInstanceState lets Conductor restore the router's back stack when the
        // activity is recreated.
        router = (Conductor.attachRouter(this,
                findViewById<ChangeHandlerFrameLayout>(VI.loginControllerContainer),
                savedInstanceState))

        router?.apply {
            // A restored router already has a root, so the root is only chosen on a fresh start.
            if (!hasRootController()) {
                if (persistenceStorage.showWelcome) {
                    // The flag is cleared before navigating, so later fresh starts go straight to
                    // the login controller.
                    persistenceStorage.showWelcome = false
                    router?.setRoot(RouterTransaction.with(WelcomeViewController())
                            .tag("welcome"))
                } else {
                    setRoot(RouterTransaction.with(LoginViewController())
                            .tag("login"))
                }
            }
        }
    }
}
