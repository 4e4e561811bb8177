package se.melvetro.bee.util

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Fires on every change, including programmatic setText. A null sequence arrives as the string
 * "null".
 */
fun EditText.onTextChanged(onTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })
}

/**
 * Example: 16 dp at density 1.5 gives 24 px. toInt truncates, so 3 dp at 1.5 gives 4 px, not 5.
 */
fun dpToPixels(dp: Int, resources: Resources) : Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(), resources.displayMetrics).toInt()
}

/**
 * Needs at least one child, and a measured view. Example: height 500, content 480, padding 10 + 20
 * gives -10, so scrollable.
 */
fun ScrollView.isScrollable(): Boolean {
    val contentHeight = this.getChildAt(0).height
    val scrollViewHeight = this.measuredHeight
    val diff = scrollViewHeight - (contentHeight + this.paddingTop + this.paddingBottom)
    return diff < 0
}

fun TextView.setAdaptiveText(text: String, maxAllowedLines: Int) {
    // Add text to view
    setText(text)

    // Count number of spaces in text
    var spaces = 0
    // Each space counts, so double spaces add lines. Empty text yields 1 line.
    for (char in text) {
        if (char == ' ')
            spaces++
    }
    // Add 1 since there is one more word than spaces
    val amountLines = spaces + 1
    // We do not want more than max allowed lines
    val adaptedLines = amountLines.coerceAtMost(maxAllowedLines)
    // Set max lines with adaptive lines count
    maxLines = adaptedLines
}

/**
 * Helper method for checking that this date differs from the current date
 * by exactly the given amount in each given calendar field.
 */
fun Date.isOffset(vararg offsets: Offset): Boolean {
    // Both calendars use the default time zone and locale.
    val calendarNow = GregorianCalendar()
    calendarNow.time = Date()

    // Compares calendar field values, not elapsed time; no offsets at all returns true.
    for (offset in offsets) {
        // Determine calendar field of the offset
        val struct = offset.timeStruct

        // Extract time at structure from timestamp
        val calendarReceived = GregorianCalendar()
        calendarReceived.time = this

        // Determine difference between current and received timestamp
        val difference =
                calendarReceived.get(struct) - calendarNow.get(struct)

        if (difference != offset.amount) {
            // Timestamp not in bounds, return false early
            return false
        }
    }
    return true
}

/**
 * Returns true if date is today
 */
fun Date.isToday(): Boolean {
    // YEAR is needed too, because DAY_OF_YEAR alone matches the same day in any year.
    return isOffset(
            Offset(0, Calendar.DAY_OF_YEAR),
            Offset(0, Calendar.YEAR)
    )
}

/**
 * Returns true if date was in last year
 */
fun Date.isLastYear(): Boolean {
    // Any date in the previous calendar year matches, even one from the day before.
    return isOffset(Offset(-1, Calendar.YEAR))
}

/**
 * Invokes block if all parameters are non-null, otherwise returns null
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> ifAllNotNull4(
        param1: T1?,
        param2: T2?,
        param3: T3?,
        param4: T4?,
        block: (T1, T2, T3, T4) -> R?): R? {
    // block may itself return null, so a null result does not prove a parameter was null.
    return if (param1 != null && param2 != null && param3 != null && param4 != null) {
        block(param1, param2, param3, param4)
    } else {
        null
    }
}

/**
 * Invokes block if all parameters are non-null, otherwise returns null
 */
fun <T1 : Any, T2 : Any, T3 : Any, R : Any> ifAllNotNull3(
        param1: T1?,
        param2: T2?,
        param3: T3?,
        block: (T1, T2, T3) -> R?): R? {
    return if (param1 != null && param2 != null && param3 != null) {
        block(param1, param2, param3)
    } else {
        null
    }
}

/**
 * Invokes block if all parameters are non-null, otherwise returns null
 */
fun <T1 : Any, T2 : Any, R : Any> ifAllNotNull2(
        param1: T1?,
        param2: T2?,
        block: (T1, T2) -> R?): R? {
    return if (param1 != null && param2 != null) {
        block(param1, param2)
    } else {
        null
    }
}

// The names the screens call the helpers above by.
fun EditText.addOnTextChanged(listener: (String) -> Unit) = onTextChanged(listener)

val ScrollView.isScrollable: Boolean @JvmName("isScrollableProperty") get() = isScrollable()

fun TextView.setAdaptiveText(text: String) = setAdaptiveText(text, 2)

@JvmName("isTodayDate")
fun isToday(date: Date): Boolean = date.isToday()

@JvmName("isLastYearDate")
fun isLastYear(date: Date): Boolean = date.isLastYear()

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> ifAllNotNull(param1: T1?, param2: T2?, param3: T3?, block: (T1, T2, T3) -> R?): R? = ifAllNotNull3(param1, param2, param3, block)

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> ifAllNotNull(param1: T1?, param2: T2?, param3: T3?, param4: T4?, block: (T1, T2, T3, T4) -> R?): R? = ifAllNotNull4(param1, param2, param3, param4, block)

fun <T1 : Any, T2 : Any, R : Any> safeLet(param1: T1?, param2: T2?, block: (T1, T2) -> R?): R? = ifAllNotNull2(param1, param2, block)
