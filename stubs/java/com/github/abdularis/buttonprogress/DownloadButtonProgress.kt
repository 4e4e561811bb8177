// Stand-in for AndroidButtonProgress's DownloadButtonProgress (com.github.abdularis:AndroidButtonProgress,
// not served on Maven Central): a round button that is idle, spinning (indeterminate) or finished.
// Only the state changes the project calls are here; clicks and enabling are plain View behaviour.
package com.github.abdularis.buttonprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private enum class State { IDLE, INDETERMINATE, FINISHED }

    private var state = State.IDLE

    /** Where the spinning arc starts, advanced on every frame drawn while indeterminate. */
    private var sweepStart = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    private val bounds = RectF()

    init {
        isClickable = true
    }

    fun setIdle() = changeState(State.IDLE)

    fun setIndeterminate() = changeState(State.INDETERMINATE)

    fun setFinish() = changeState(State.FINISHED)

    private fun changeState(newState: State) {
        state = newState
        sweepStart = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0f) return
        val stroke = size / 12f
        paint.strokeWidth = stroke
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        bounds.set(left + stroke, top + stroke, left + size - stroke, top + size - stroke)
        paint.alpha = if (isEnabled) 255 else 128
        when (state) {
            State.IDLE -> {
                // A square "stop" mark inside the ring.
                canvas.drawOval(bounds, paint)
                val inset = size / 3f
                canvas.drawRect(left + inset, top + inset, left + size - inset, top + size - inset, paint)
            }
            State.INDETERMINATE -> {
                canvas.drawArc(bounds, sweepStart, 90f, false, paint)
                sweepStart = (sweepStart + 8f) % 360f
                postInvalidateOnAnimation()
            }
            State.FINISHED -> {
                // A check mark inside the full ring.
                canvas.drawOval(bounds, paint)
                canvas.drawLine(left + size * 0.3f, top + size * 0.52f, left + size * 0.45f, top + size * 0.67f, paint)
                canvas.drawLine(left + size * 0.45f, top + size * 0.67f, left + size * 0.72f, top + size * 0.36f, paint)
            }
        }
    }
}
