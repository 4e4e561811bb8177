/*
 * Supplies the presenter that the benefits screen controller creates in createPresenter.
 */
package se.melvetro.bee.ui.charge.direct.benefits

interface DirectPaymentBenefitsPresenterFactory {
    fun create(): DirectPaymentBenefitsPresenter
}
