package se.melvetro.bee.ui.onboarding

import android.os.Bundle
import com.bluelinelabs.conductor.c
import com.bluelinelabs.conductor.i_2
import kotlinx.android.synthetic.main.activity_onboarding.*
import se.melvetro.bee.R
import se.melvetro.bee.ui.base.BaseActivity

class OnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        setupToolbar()

        router = c.a(this, onboardingControllerContainer, savedInstanceState)
        // The onboarding root is set only when u() returns false. A null router skips it, because
        // null == false is false.
        if (router?.u() == false) {
            router?.X(i_2.g.a(OnboardingViewController()).apply { k("onboarding") })
        }
    }

}
