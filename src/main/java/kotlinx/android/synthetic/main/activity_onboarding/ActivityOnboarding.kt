// Stand-in for the views kotlinx.android.synthetic gave for layout activity_onboarding.
package kotlinx.android.synthetic.main.activity_onboarding

import android.app.Activity
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import se.melvetro.bee.R

val Activity.onboardingControllerContainer: ChangeHandlerFrameLayout
    get() = findViewById(R.id.onboardingControllerContainer)
