package se.melvetro.bee.ui.onboarding.hello

import g.d.a.a.a

/**
 * Adds no behaviour; it only joins a<Any> with OnboardingHelloView.
 */
class OnboardingHelloPresenter: a<Any>(), OnboardingHelloView
