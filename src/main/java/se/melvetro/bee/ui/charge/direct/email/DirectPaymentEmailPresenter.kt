package se.melvetro.bee.ui.charge.direct.email

interface DirectPaymentEmailPresenter : g.d.a.a.b<ChargeErrorView> {
    /**
     * The controller only calls this with non-blank text.
     */
    fun updateEmail(email: String)
    fun onSkipClicked()
}
