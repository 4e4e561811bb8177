package se.melvetro.bee.ui.onboarding.find

import g.d.a.a.a

/**
 * Adds no behaviour; it only joins a<Any> with OnboardingFindView.
 */
class OnboardingFindPresenter: a<Any>(), OnboardingFindView
