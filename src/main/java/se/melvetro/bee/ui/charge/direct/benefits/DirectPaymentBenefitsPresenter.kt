package se.melvetro.bee.ui.charge.direct.benefits

import se.melvetro.bee.base.BaseView

/**
 * Has no body; all of its behaviour comes from BaseView.
 */
class DirectPaymentBenefitsPresenter : BaseView<g.d.a.a.c>(), g.d.a.a.b<g.d.a.a.c>
