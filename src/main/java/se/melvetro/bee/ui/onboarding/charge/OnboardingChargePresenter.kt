package se.melvetro.bee.ui.onboarding.charge

import g.d.a.a.a

/**
 * Adds no behaviour; it only joins a<Any> with OnboardingChargeView.
 */
class OnboardingChargePresenter: a<Any>(), OnboardingChargeView
