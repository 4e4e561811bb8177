/*
 * Hosts the invoices screen by attaching a Conductor router to the layout's container and setting
 * the invoices controller as its root.
 */
package se.melvetro.bee.ui.profile.invoices

import android.os.Bundle
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base2.BaseActivity

class InvoicesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_invoices)
        setupToolbar()

        val container = findViewById<ChangeHandlerFrameLayout>(ViewIds.messagesControllerContainer)
        router = Conductor.attachRouter(this, container!!, savedInstanceState)

        // A router restored from saved state already has a root, so the invoices controller is
        // added only on first creation.
        if (router != null && !router!!.hasRootController()) {
            router?.setRoot(RouterTransaction.with(InvoicesViewController()).tag("invoices"))
        }
    }
}
