package se.melvetro.bee.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A clickable row laid out like a list item: the layout puts its content inside, and a count badge
 * sits at the end, hidden until shown.
 */
class FakeListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val badge = TextView(context).apply { visibility = View.GONE }

    init {
        isClickable = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(badge)
    }

    fun getBadge(): TextView = badge
}
