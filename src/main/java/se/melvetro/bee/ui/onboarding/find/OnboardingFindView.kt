package se.melvetro.bee.ui.onboarding.find

import g.d.a.a.b

/**
 * Declares no members of its own; only fixes b's type argument to Any.
 */
interface OnboardingFindView: b<Any>
