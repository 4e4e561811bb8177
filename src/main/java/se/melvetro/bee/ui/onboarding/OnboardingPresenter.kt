package se.melvetro.bee.ui.onboarding

import g.d.a.a.a
import g.d.a.a.b

/**
 * Declares no behaviour of its own beyond a<Any> and b<Any>.
 */
class OnboardingPresenter : a<Any>(), b<Any>
