/*
 * Contract the charging presenter drives: polled status display, errors, the receipt, stop-button
 * state and the missing-payment-method prompt.
 */
package se.melvetro.bee.ui.charge.charging

import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.model.TransactionStatus
import se.melvetro.bee.model.User

interface ChargeView : MvpView {
    fun openReceipt()

    fun showError(errorMessageId: Int)

    fun disableStopButton()
    fun showStatus(status: TransactionStatus?)
    fun checkPaymentMethod(user: User?)
}
