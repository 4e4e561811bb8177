/*
 * Lists what the start-charging presenter can ask of its view: account warnings, a loading state
 * on the start button, error dialogs, and opening a started transaction.
 */
package se.melvetro.bee.ui.charge.start

import androidx.annotation.StringRes
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.R

interface StartChargingView : MvpView {

    fun showWarnings()

    fun showLoading()

    fun hideLoading(@StringRes newText: Int = R.string.start_charging_start_button)

    fun showError(errorMessageId: Int, @StringRes newButtonText: Int = R.string.start_charging_start_button)

    fun openCharging(transactionId: String)
}
