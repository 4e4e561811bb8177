/*
 * Consumes every touch on the view it is set on by returning true, so the event stops there.
 */
package se.melvetro.bee.ui.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object ConsumeTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, e: MotionEvent): Boolean = true
}
