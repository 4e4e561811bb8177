// Stand-in for the views kotlinx.android.synthetic gave for layout controller_charge_nearby_connectors.
package kotlinx.android.synthetic.main.controller_charge_nearby_connectors

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

/**
 * Each getter here searches the container's view tree again on every read, so a caller that
 * touches a view many times pays for a lookup each time. The !! throws NullPointerException once
 * the controller's view is gone; the forgot-password screen's ContainerViews lookup returns null
 * instead.
 */
val LayoutContainer.noConnectorsNearbyConnectors: TextView
    get() = containerView!!.findViewById(R.id.noConnectorsNearbyConnectors)

val LayoutContainer.permissionsHelpQuestionText: TextView
    get() = containerView!!.findViewById(R.id.permissionsHelpQuestionText)

val LayoutContainer.permissionsRequestButton: MaterialButton
    get() = containerView!!.findViewById(R.id.permissionsRequestButton)

val LayoutContainer.pleaseAllowLocationDataConnectors: LinearLayout
    get() = containerView!!.findViewById(R.id.pleaseAllowLocationDataConnectors)

val LayoutContainer.searchConnectorsNearbyProgress: ProgressBar
    get() = containerView!!.findViewById(R.id.searchConnectorsNearbyProgress)

/**
 * Typed as SwipeRefreshLayout, so a caller can set its refreshing state directly. The layout id
 * must name a widget of that type.
 */
val LayoutContainer.swipeContainer: SwipeRefreshLayout
    get() = containerView!!.findViewById(R.id.swipeContainer)
