package se.melvetro.bee.ui.news

import android.app.Activity
import se.melvetro.bee.base2.BaseActivity

/**
 * The news screens that NewsQueue pushes under the tag "news" are the app's product tour.
 */
object ProductTour {
    /**
     * True while a news screen is on the activity's router. A null activity, or one that is not a
     * BaseActivity, shows none.
     */
    fun isShowing(activity: Activity?): Boolean =
        (activity as? BaseActivity)?.router?.getControllerWithTag("news") != null
}
