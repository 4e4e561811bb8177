/*
 * Gives an Activity its profile controller container, found by id again on each read.
 */
package kotlinx.android.synthetic.main.activity_profile

import android.app.Activity
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import se.melvetro.bee.R

val Activity.profileControllerContainer: ChangeHandlerFrameLayout
    get() = findViewById(R.id.profileControllerContainer)
