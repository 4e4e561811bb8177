/*
 * Renders ChargingStation items on a Google Map through map-utils clustering, drawing each station
 * as a bitmap inflated from a layout. Items are grouped into a cluster when the default rule says
 * so, or when any item lies within clusterRadius metres of the cluster's first item. Cluster icons
 * built by the superclass are cached per cluster in markerIcons and later stored as the marker
 * tag, but only for those distance-forced clusters. Item markers get their tag cleared.
 * createMarkerIcon is public and can draw a station icon without a renderer.
 */
package se.melvetro.bee.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import java.lang.ref.WeakReference
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.model.ChargingStation

class MarkerRenderer(private val context: WeakReference<Context?>, map: GoogleMap, private val clusterRadius: Double, clusterManager: ClusterManager<ChargingStation>) : DefaultClusterRenderer<ChargingStation>(context.get(), map, clusterManager) {

  /**
   * Keyed by cluster and filled in onBeforeClusterRendered. Entries are never removed here.
   */
  private val markerIcons = mutableMapOf<Cluster<ChargingStation?>?, BitmapDescriptor?>()

  /**
   * Every cluster size gets the same accent colour. Returns 0 once the context has been collected.
   */
  override fun getColor(clusterSize: Int): Int { context.get()?.let { return ContextCompat.getColor(it, R.color.colorAccent) }; return 0 }

  override fun onBeforeClusterItemRendered(chargingStation: ChargingStation?, markerOptions: MarkerOptions?) {
    markerOptions?.icon(BitmapDescriptorFactory.fromBitmap(context.get()?.let { createMarkerIcon(it, chargingStation) }))?.snippet(chargingStation?.title)
  }

  override fun onClusterItemRendered(item: ChargingStation?, marker: Marker?) {
    super.onClusterItemRendered(item, marker)
    // Clears the tag on item markers, so only cluster markers carry an icon tag.
    marker?.tag = null
  }

  override fun onBeforeClusterRendered(cluster: Cluster<ChargingStation?>?, markerOptions: MarkerOptions?) {
    super.onBeforeClusterRendered(cluster, markerOptions)
    markerIcons[cluster] = markerOptions?.icon
  }

  override fun onClusterRendered(cluster: Cluster<ChargingStation?>?, marker: Marker?) {
    super.onClusterRendered(cluster, marker)
    if (hasNearbyItems(cluster) && marker != null) {
      // Clusters formed only by the default rule get no tag.
      marker.tag = if( markerIcons.containsKey(cluster)) { markerIcons[cluster] } else { null }
    }
  }

  /**
   * This can force a cluster that the default rule would show as single markers, for example two
   * stations 20 m apart when clusterRadius is 50.
   */
  override fun shouldRenderAsCluster(cluster: Cluster<ChargingStation?>?): Boolean { return hasNearbyItems(cluster) || super.shouldRenderAsCluster(cluster) }

  // True when any other item lies closer than clusterRadius to the cluster's first item
  private fun hasNearbyItems(cluster: Cluster<ChargingStation?>?): Boolean {
    // Distances from SphericalUtil are in metres. Only the first item is compared with the others,
    // and an empty or null cluster gives false.
    return cluster?.items?.let { items -> items.firstOrNull()?.let { item -> items.any { item2 -> item != item2 && SphericalUtil.computeDistanceBetween(item.position, item2?.position) < clusterRadius } } } ?: false
  }

  companion object {

    fun createMarkerIcon(context: Context, chargingStation: ChargingStation?): Bitmap {
      return createMarkerBitmap(context, chargingStation, R.layout.view_custom_marker)
    }

    private fun createMarkerBitmap(context: Context, chargingStation: ChargingStation?, layout: Int): Bitmap {
      val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val customView = inflater.inflate(layout, null)
      val isRoaming = chargingStation?.isRoaming ?: false

      var markerIconColorResource = R.color.red
      // Sum of available connectors over all of the station's connectors, with null counts treated
      // as 0.
      val connectors = chargingStation?.connectors?.sumOf { it.available()?.toInt() ?: 0 } ?: 0
      val totalConnectorCount = chargingStation?.connectors?.sumOf { it.connectorCount()?.toInt() ?: 0 } ?: 0

      // Red means nothing is available. Otherwise primary colour is used, or light gray for
      // roaming stations.
      if (connectors != 0) {
        markerIconColorResource = R.color.colorPrimary
        if (isRoaming) { markerIconColorResource = R.color.lightGray }
      }

      // Examples: total 12 with 11 available gives "10+". Total 12 with 3 available gives "3/10+".
      // Total 4 with 2 available gives "2/4". Total 4 with 4 available gives "4". No connectors
      // gives "0".
      val availableAmount = if (totalConnectorCount >= 10) {
        if (connectors >= 10) { "10+" } else { "$connectors/10+" }
      } else if (connectors < totalConnectorCount) { "$connectors/$totalConnectorCount" } else { totalConnectorCount.toString() }

      customView.findViewById<TextView>(ViewIds.customMarkerAvailableConnectors).text = availableAmount
      customView.findViewById<ImageView>(ViewIds.customMarkerBackground).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, markerIconColorResource))

      val hasError = chargingStation?.connectors?.any { it.error()?.toInt() != 0 }

      // Shows the tip indicator when any connector reports a non-zero error value.
      if (hasError == true) { customView.findViewById<ImageView>(ViewIds.customMarkerTip).visibility = View.VISIBLE }

      // Measures with UNSPECIFIED in both directions, so the view takes its natural wrapped size.
      // That size sets the bitmap's dimensions.
      val measuredSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      customView.measure(measuredSpec, measuredSpec)
      customView.layout(0, 0, customView.measuredWidth, customView.measuredHeight)

      // ARGB_8888 cleared to transparent, so the area outside the drawn view stays see-through on
      // the map.
      val bitmap = Bitmap.createBitmap(customView.measuredWidth, customView.measuredHeight, Bitmap.Config.ARGB_8888)
      bitmap.eraseColor(Color.TRANSPARENT)
      val canvas = Canvas(bitmap)
      canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
      customView.background.draw(canvas)
      customView.draw(canvas)

      return bitmap
    }
  }
}
