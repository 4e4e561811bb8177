package se.melvetro.bee.ui.onboarding.hello

import g.d.a.a.b

/**
 * Declares no members of its own; only fixes b's type argument to Any.
 */
interface OnboardingHelloView: b<Any>
