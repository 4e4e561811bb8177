/*
 * Gives any LayoutContainer the views of the history screen, and each getter searches the
 * container's view tree with findViewById on every read. The container must still hold its view,
 * because containerView!! throws NullPointerException otherwise. That keeps these getters out of
 * delayed callbacks that run after the view is destroyed; the forgot-password lookup in
 * ContainerViews gives null in that case instead. The views cover the collapsing app bar, the
 * month picker and monthly summary, and the list with its progress, empty and error states and a
 * retry button.
 */
package kotlinx.android.synthetic.main.controller_history

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

val LayoutContainer.appBar: AppBarLayout
    get() = containerView!!.findViewById(R.id.appBar)

val LayoutContainer.collapsingToolbar: CollapsingToolbarLayout
    get() = containerView!!.findViewById(R.id.collapsingToolbar)

/**
 * Typed as a plain View, so callers reach only View methods such as visibility.
 */
val LayoutContainer.content: View
    get() = containerView!!.findViewById(R.id.content)

val LayoutContainer.historyEmptyText: TextView
    get() = containerView!!.findViewById(R.id.historyEmptyText)

val LayoutContainer.historyErrorContainer: LinearLayout
    get() = containerView!!.findViewById(R.id.historyErrorContainer)

val LayoutContainer.historyErrorText: TextView
    get() = containerView!!.findViewById(R.id.historyErrorText)

val LayoutContainer.historyExpandCollapse: TextView
    get() = containerView!!.findViewById(R.id.historyExpandCollapse)

val LayoutContainer.historyMonth: TextView
    get() = containerView!!.findViewById(R.id.historyMonth)

val LayoutContainer.historyMonthlyLayout: LinearLayout
    get() = containerView!!.findViewById(R.id.historyMonthlyLayout)

val LayoutContainer.historyMonthlyText: TextView
    get() = containerView!!.findViewById(R.id.historyMonthlyText)

val LayoutContainer.historyProgress: ProgressBar
    get() = containerView!!.findViewById(R.id.historyProgress)

val LayoutContainer.historyRecyclerView: RecyclerView
    get() = containerView!!.findViewById(R.id.historyRecyclerView)

val LayoutContainer.historyRetryButton: Button
    get() = containerView!!.findViewById(R.id.historyRetryButton)

val LayoutContainer.historySelectMonthLayout: LinearLayout
    get() = containerView!!.findViewById(R.id.historySelectMonthLayout)
