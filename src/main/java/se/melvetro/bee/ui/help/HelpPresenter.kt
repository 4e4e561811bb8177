/*
 * Presenter contract for the help screen: support data lookup and retrying.
 */
package se.melvetro.bee.ui.help

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import se.melvetro.bee.firebase.config.models.Support

interface HelpPresenter : MvpPresenter<HelpView> {
    fun getSupport(): Support?
    fun onRetry()
}
