/*
 * Dagger subcomponent for the charging screens. It fills injected fields of the charging activity
 * and its view controllers and adds one CoroutineScope binding, supplied when it is created.
 */
package se.melvetro.bee.injection

import dagger.BindsInstance
import dagger.Subcomponent
import kotlinx.coroutines.CoroutineScope
import se.melvetro.bee.ui.charge.ChargeActivity
import se.melvetro.bee.ui.charge.charging.ChargeViewController
import se.melvetro.bee.ui.charge.direct.DirectPaymentViewController
import se.melvetro.bee.ui.charge.direct.email.DirectPaymentEmailViewController
import se.melvetro.bee.ui.charge.search.SearchChargerViewController

@Subcomponent(modules = [])
interface ChargeComponent {

    fun injectSearchCharger(searchCharger: SearchChargerViewController)

    fun injectChargeView(charge: ChargeViewController)

    fun injectDirectPayment(directPayment: DirectPaymentViewController)

    fun injectDirectPaymentEmail(directPaymentEmail: DirectPaymentEmailViewController)

    fun injectChargeActivity(chargeActivity: ChargeActivity)

    @Subcomponent.Factory
    interface Factory {
        // Each call makes a new component bound to the given scope, so controllers injected from
        // one instance share that scope.
        fun create(@BindsInstance coroutineScope: CoroutineScope): ChargeComponent
    }
}
