/*
 * Hosts the charging flow in a Conductor router attached to the activity's container layout. On a
 * fresh start it reads intent extras to choose a single root controller: start charging, direct
 * payment, charger search or an ongoing charge view. It tags that controller so later code can
 * find it. Stripe payment and add-payment-method results arriving at the activity are passed to
 * the controller tagged "direct_payment". The injected direct-charging repository has its
 * subscription cancelled when the activity is destroyed.
 */
package se.melvetro.bee.ui.charge

import android.content.Intent
import android.os.Bundle
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.stripe.android.Stripe
import com.stripe.android.view.AddPaymentMethodActivityStarter
import javax.inject.Inject
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.injection.ChargeComponent
import se.melvetro.bee.model.Connector
import se.melvetro.bee.ui.charge.charging.ChargeViewController
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository
import se.melvetro.bee.ui.charge.direct.DirectPaymentViewController
import se.melvetro.bee.ui.charge.search.SearchChargerViewController
import se.melvetro.bee.ui.charge.start.StartChargingViewController

class ChargeActivity : BaseActivity() {

    /**
     * Set by the component in onComponentReady. It must be injected before onDestroy runs, because
     * reading an unset lateinit property throws.
     */
    @Inject
    lateinit var directChargingSessionRepository: DirectChargingSessionRepository

    override fun onComponentReady(component: ChargeComponent) {
        component.injectChargeActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == Stripe.PAYMENT_REQUEST_CODE) {
            // Both request codes go to the same tagged controller. When the root is not the direct
            // payment screen, this lookup finds nothing and the result is dropped.
            val vc = router?.getControllerWithTag("direct_payment")
            vc?.onActivityResult(requestCode, resultCode, data)
        }

        if (requestCode == AddPaymentMethodActivityStarter.REQUEST_CODE) {
            val vc = router?.getControllerWithTag("direct_payment")
            vc?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_charge)
        setupToolbar()

        val controller: Controller
        val viewGroup = findViewById<ChangeHandlerFrameLayout>(ViewIds.chargeControllerContainer)
        // attachRouter restores the saved controller stack from savedInstanceState when there is
        // one, so a recreated activity can already have a root.
        router = Conductor.attachRouter(this, viewGroup, savedInstanceState)

        // A root is pushed only when the stack is empty, so recreation keeps the restored screen
        // instead of stacking a second one.
        if (router?.hasRootController() == false) {
            // Get Transaction data
            val transactionId = intent.getStringExtra("transaction_id")
            val searchId = intent.getStringExtra("search_id_key")

            val directPayment = intent.getBooleanExtra("direct_payment", false)

            val connectorId = intent.getStringExtra("connector")
            val scannedUser = intent.getBooleanExtra("user_token", false)

            // The connector wins over the transaction id. With a blank connector and
            // transaction_id "abc", the result is ChargeViewController("abc", directPayment). A
            // transaction id of only spaces is not empty, so it also reaches the charge view.
            controller = when {
                (!connectorId.isNullOrBlank()) -> {
                    // The connector extra holds JSON, which is parsed into a Connector.
                    val connector = Connector.fromJson(connectorId)
                    if (scannedUser) {
                        StartChargingViewController(connector)
                    } else {
                        DirectPaymentViewController(connector)
                    }
                }
                (transactionId.isNullOrEmpty()) -> SearchChargerViewController(searchId ?: "")
                else -> ChargeViewController(transactionId, directPayment)
            }
            // These tag branches must mirror the controller choice above. onActivityResult finds
            // the payment screen by the "direct_payment" tag.
            router?.pushController(RouterTransaction.with(controller).tag(
                when {
                    (!connectorId.isNullOrBlank()) -> {
                        if (scannedUser) "charge_start" else "direct_payment"
                    }
                    (transactionId.isNullOrEmpty()) -> "charge_search"
                    else -> "charge"
                }
            ))
        }
    }

    override fun onDestroy() {
        // The subscription is cancelled before the base class tears down the activity.
        directChargingSessionRepository.cancelSubscription()

        super.onDestroy()
    }
}
