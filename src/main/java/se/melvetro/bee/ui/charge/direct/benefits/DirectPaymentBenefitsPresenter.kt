/*
 * Presenter for the benefits screen that adds nothing of its own to BaseView and MvpPresenter.
 */
package se.melvetro.bee.ui.charge.direct.benefits

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.base.BaseView

class DirectPaymentBenefitsPresenter : BaseView<MvpView>(), MvpPresenter<MvpView>
