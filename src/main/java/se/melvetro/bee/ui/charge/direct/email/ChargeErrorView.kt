/*
 * Declares the view contract for showing an error message with an action label, which defaults to
 * generic_send, and for hiding progress.
 */
package se.melvetro.bee.ui.charge.direct.email

import androidx.annotation.StringRes
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.R

interface ChargeErrorView : MvpView {

    fun showError(@StringRes messageId: Int, @StringRes actionId: Int = R.string.generic_send)

    fun hideProgress()

}
