/*
 * Resizes a marker's icon on every frame of a ValueAnimator. Each frame scales the source bitmap
 * by the animated value, and at exactly full size it reuses a descriptor cached in the marker's
 * tag.
 */
package se.melvetro.bee.ui.home

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import se.melvetro.bee.model.ChargingStation

class MarkerScaleAnimatorListener(private val bitmap: Bitmap, private val width: Int, private val height: Int,
                                  controller: HomeViewController, chargingStation: ChargingStation,
                                  private val marker: Marker?) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animationState: ValueAnimator) {
        // Frames that hit the caught exceptions are skipped, and the marker keeps its previous
        // icon.
        try {
            // The animator must produce Float values. For example, 0.5 with a 40×60 bitmap gives a
            // 20×30 icon.
            val multiplier = animationState.animatedValue as Float
            // At full size a cached descriptor stored as the marker tag is reused
            val descriptor =
                if (marker?.tag is BitmapDescriptor && multiplier == 1F) {
                    marker.tag as BitmapDescriptor
                } else BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createScaledBitmap(
                        bitmap, (multiplier * width).toInt(), (multiplier * height).toInt(), true
                    )
                )

            marker?.setIcon(descriptor)
        } catch (ex: TypeCastException) {
        } catch (ex: IllegalArgumentException) {}
    }

}
