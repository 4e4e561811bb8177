package se.melvetro.bee.ui.onboarding

import android.os.Bundle
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.android.synthetic.main.activity_onboarding.*
import se.melvetro.bee.R
import se.melvetro.bee.base2.BaseActivity

class OnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        setupToolbar()

        router = Conductor.attachRouter(this, onboardingControllerContainer, savedInstanceState)
        // The onboarding root is set only when hasRootController() returns false. A null router skips it, because
        // null == false is false.
        if (router?.hasRootController() == false) {
            router?.setRoot(RouterTransaction.with(OnboardingViewController()).apply { tag("onboarding") })
        }
    }

}
