/*
 * Declares what a direct payment screen can display: an email, info, messages, and loading or
 * error states whose button text defaults to the start-charging label.
 */
package se.melvetro.bee.ui.charge.direct

import androidx.annotation.StringRes
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.R

interface DirectPaymentView : MvpView {
    fun showEmail(email: String)
    fun showInfo(info: String)
    fun showMessage(message: String?)
    fun hideLoading(newText: Int = R.string.start_charging_start_button)
    fun showError(@StringRes errorMessageId: Int, newButtonText: Int = R.string.start_charging_start_button)
}
