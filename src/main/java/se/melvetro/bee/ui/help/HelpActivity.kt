/*
 * Hosts the help screen. It injects its dependencies, sets the layout and toolbar, and attaches a
 * Conductor router to the container view. It installs HelpViewController as root only when the
 * router has none. On recreation the router restores its stack from savedInstanceState, so the
 * root is not added twice.
 */
package se.melvetro.bee.ui.help

import android.os.Bundle
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import javax.inject.Inject
import se.melvetro.bee.App
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.connection.unauthenticated.SupportConnection

class HelpActivity : BaseActivity() {

    @Inject
    lateinit var presenterFactory: SupportConnection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.shared.applicationComponent.injectHelpActivity(this)
        setContentView(R.layout.activity_help)
        setupToolbar()
        val container = findViewById<ChangeHandlerFrameLayout>(ViewIds.helpControllerContainer)
        router = Conductor.attachRouter(this, container, savedInstanceState)
        // A null router does not equal false, so no root is set in that case.
        if (router?.hasRootController() == false) {
            router?.setRoot(RouterTransaction.with(HelpViewController()).tag("help"))
        }
    }
}
