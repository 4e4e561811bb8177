/*
 * Turns Joda-Time periods into localized hour, minute and second text, and formats java.util.Date
 * values with locale patterns. Two period formatters are built once per instance from plural
 * resources. formatBetween turns a start and end into a time-only period, and formatPeriod picks a
 * formatter by its length. The companion methods need no Context and create a new SimpleDateFormat
 * on each call, so no formatter is shared between threads.
 */
package se.melvetro.bee.util

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder
import se.melvetro.bee.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DurationFormatter(private val context: Context) {

    /**
     * printZeroRarelyLast hides zero fields unless every field is zero, in which case only seconds
     * prints 0. Each suffix uses the plural resource for quantity 1 when the value is 1 and the
     * one for quantity 2 otherwise. Milliseconds are never printed.
     */
    private val fullFormatter = PeriodFormatterBuilder()
        .printZeroRarelyLast()
        .appendHours()
        .appendSuffix(
            " " + context.resources.getQuantityString(R.plurals.receipt_hours_plural, 1),
            " " + context.resources.getQuantityString(R.plurals.receipt_hours_plural, 2)
        )
        .appendSeparator(", ")
        .printZeroRarelyLast()
        .appendMinutes()
        .appendSuffix(
            " " + context.resources.getQuantityString(R.plurals.receipt_minutes_plural, 1),
            " " + context.resources.getQuantityString(R.plurals.receipt_minutes_plural, 2)
        )
        .appendSeparator(", ")
        .printZeroRarelyLast()
        .appendSeconds()
        .appendSuffix(
            " " + context.resources.getQuantityString(R.plurals.receipt_seconds_plural, 1),
            " " + context.resources.getQuantityString(R.plurals.receipt_seconds_plural, 2)
        )
        .toFormatter()
    
    /**
     * Like fullFormatter but without seconds, so leftover seconds are dropped and an all-zero
     * period prints 0 minutes.
     */
    private val shortFormatter = PeriodFormatterBuilder()
        .printZeroRarelyLast()
        .appendHours()
        .appendSuffix(
            " " + context.resources.getQuantityString(R.plurals.receipt_hours_plural, 1),
            " " + context.resources.getQuantityString(R.plurals.receipt_hours_plural, 2)
        )
        .appendSeparator(", ")
        .printZeroRarelyLast()
        .appendMinutes()
        .appendSuffix(
            " " + context.resources.getQuantityString(R.plurals.receipt_minutes_plural, 1),
            " " + context.resources.getQuantityString(R.plurals.receipt_minutes_plural, 2)
        )
        .toFormatter()

    /**
     * PeriodType.time keeps only hours, minutes, seconds and millis, so a span longer than a day
     * shows as, for example, 26 hours rather than as days.
     */
    fun formatBetween(start: DateTime, end: DateTime): String =
        formatPeriod(Period(start, end, PeriodType.time()))

    /**
     * Format a period with hours, minutes and seconds when it is at most 15 minutes long, otherwise with hours and minutes
     */
    fun formatPeriod(period: Period) = period.let {
        (if (it.toStandardMinutes().minutes <= 15) fullFormatter else shortFormatter).print(it)
    }

    companion object {
        fun formatMonthYear(date: Date): String {
            val formatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
            return formatter.format(date)
        }

        fun formatDate(date: Date): String {
            // isLastYear is tested before isToday, so a date matching both gets the MMM dd yyyy
            // pattern. Any other date gets month and day only.
            val pattern = when {
                isLastYear(date) -> "MMM dd yyyy"
                isToday(date) -> "HH:mm"
                else -> "MMM dd"
            }
            val simpleDateFormat = SimpleDateFormat(
                pattern,
                Locale.getDefault()
            )
            return simpleDateFormat.format(date)
        }
    }
}
