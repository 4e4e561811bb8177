/*
 * Turns touch events into left and right swipe callbacks using a GestureDetector. Subclasses
 * override onSwipeLeft and onSwipeRight. Set this as a view's touch listener, or pass events to
 * onTapEvent. A fling counts only when it is mostly horizontal and beyond both thresholds.
 */
package se.melvetro.bee.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class SwipeTouchListener(context: Context): View.OnTouchListener {
    private val detector = GestureDetector(context, SwipeGestureListener())

    fun onTapEvent(event: MotionEvent): Boolean { return detector.onTouchEvent(event) }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean { return detector.onTouchEvent(event) }

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    private inner class SwipeGestureListener: GestureDetector.SimpleOnGestureListener() {
        private val swipeMinDistance = 100
        private val swipeThresholdVelocity = 100

        /**
         * Returning true for the down event lets the detector track the rest of the gesture, so
         * later flings are seen.
         */
        override fun onDown(e: MotionEvent): Boolean { return true }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x

                // Example: diffX -150, diffY 40 and velocityX -800 give onSwipeLeft. Vertical or
                // short flings are ignored.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > swipeMinDistance && abs(velocityX) > swipeThresholdVelocity) {
                        if (diffX > 0) { onSwipeRight() } else { onSwipeLeft() }
                    }
                }
            } catch (exception: Exception) { exception.printStackTrace() }

            // Returning false leaves the fling unconsumed, even when a swipe callback has run.
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onTapEvent(e)

            return true
        }
    }
}
