/*
 * Actions the email screen sends to its presenter: submit an email or skip.
 */
package se.melvetro.bee.ui.charge.direct.email

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

interface DirectPaymentEmailPresenter : MvpPresenter<ChargeErrorView> {
    fun updateEmail(email: String)
    fun onSkipClicked()
}
