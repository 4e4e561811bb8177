/*
 * Shows the welcome screen from controller_welcome and wires its login button to push a
 * LoginViewController, tagged "login", with a swap transition. After the first layout pass that
 * gives the scroll view a real size, it checks whether the content overflows and, if so, sets the
 * title's top margin to zero. The presenter is a fresh WelcomePresenter, which has no members of
 * its own.
 */
package se.melvetro.bee.ui.login.welcome

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton

import com.hannesdorfmann.mosby3.mvp.MvpView

import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.ui.login.LoginViewController
import se.melvetro.bee.util.isScrollable

/**
 * Welcome screen of the application, from which the user goes on to log in.
 */
class WelcomeViewController : BaseController<MvpView, WelcomePresenter>(), MvpView {

    override val layoutId = R.layout.controller_welcome

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // The hosting activity must be a BaseActivity for this cast to succeed.
        view.findViewById<MaterialButton>(ViewIds.welcomeLoginButton).setOnClickListener { (activity as BaseActivity).pushController(LoginViewController(), "login", com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler()) }

        val welcomeScrollLayout = view.findViewById<ScrollView>(ViewIds.welcomeScrollLayout)
        welcomeScrollLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout can run before the scroll view has a size, so the listener waits for a
                // nonzero width and height. It then removes itself, so the margin change runs once
                // and the relayout it causes does not trigger it again.
                if (welcomeScrollLayout.measuredWidth > 0 && welcomeScrollLayout.measuredHeight > 0) {
                    welcomeScrollLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (welcomeScrollLayout.isScrollable) {
                        val welcomeTitle = view.findViewById<TextView>(ViewIds.welcomeTitle)
                        val params = welcomeTitle.layoutParams as ConstraintLayout.LayoutParams
                        params.setMargins(
                                params.leftMargin,
                                0,
                                params.rightMargin,
                                params.bottomMargin
                        )
                        view.findViewById<TextView>(ViewIds.welcomeTitle).layoutParams = params
                    }
                }
            }
        })
    }

    override fun createPresenter() = WelcomePresenter()
}
