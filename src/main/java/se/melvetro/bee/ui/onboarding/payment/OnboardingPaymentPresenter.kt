package se.melvetro.bee.ui.onboarding.payment

import g.d.a.a.a

/**
 * Adds no behaviour; it only joins a<Any> with OnboardingPaymentView.
 */
class OnboardingPaymentPresenter: a<Any>(), OnboardingPaymentView
