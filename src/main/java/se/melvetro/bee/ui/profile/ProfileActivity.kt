/*
 * Hosts the profile screen. onCreate attaches a Conductor router to profileControllerContainer and
 * sets ProfileViewController as its root under the tag "profile". onActivityResult uses that tag
 * to forward results to the controller.
 */
package se.melvetro.bee.ui.profile

import android.content.Intent
import android.os.Bundle
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.android.synthetic.main.activity_profile.*
import se.melvetro.bee.R
import se.melvetro.bee.base2.BaseActivity

class ProfileActivity : BaseActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        router?.getControllerWithTag("profile")?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)

        setupToolbar()

        router = Conductor.attachRouter(this, profileControllerContainer, savedInstanceState)

        // This is skipped when the router has restored its stack from savedInstanceState, so the
        // root controller is not added twice.
        if (router?.hasRootController() == false) {
            router?.setRoot(RouterTransaction.with(ProfileViewController()).tag("profile"))
        }
    }
}
