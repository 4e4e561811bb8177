// Stand-in for com.tsongkha:spinnerdatepicker's SpinnerDatePickerDialogBuilder (not served on Maven
// Central): collects the dialog settings and builds a DatePickerDialog from them.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.view.ContextThemeWrapper
import java.util.Calendar

/**
 * Unlike the library's builder, there is no minDate or maxDate here; the picker's years stay
 * within its own fixed range.
 */
class SpinnerDatePickerDialogBuilder {

    private var context: Context? = null
    private var callback: DatePickerDialog.OnDateSetListener? = null
    private var spinnerTheme: Int = 0
    private var customTitle: String? = null
    private var showTitle: Boolean = true
    private var showDaySpinner: Boolean = true
    private val defaultDate: Calendar = Calendar.getInstance()

    fun context(context: Context): SpinnerDatePickerDialogBuilder = apply { this.context = context }

    fun callback(callback: DatePickerDialog.OnDateSetListener?): SpinnerDatePickerDialogBuilder =
        apply { this.callback = callback }

    fun spinnerTheme(spinnerTheme: Int): SpinnerDatePickerDialogBuilder = apply { this.spinnerTheme = spinnerTheme }

    fun customTitle(title: String?): SpinnerDatePickerDialogBuilder = apply { this.customTitle = title }

    fun showTitle(showTitle: Boolean): SpinnerDatePickerDialogBuilder = apply { this.showTitle = showTitle }

    fun showDaySpinner(showDaySpinner: Boolean): SpinnerDatePickerDialogBuilder =
        apply { this.showDaySpinner = showDaySpinner }

    /**
     * The month counts from zero. The date is normalised by a lenient calendar, so out-of-range
     * parts roll over.
     */
    fun defaultDate(year: Int, monthOfYear: Int, dayOfMonth: Int): SpinnerDatePickerDialogBuilder = apply {
        defaultDate.isLenient = true
        defaultDate.clear()
        defaultDate.set(year, monthOfYear, dayOfMonth)
    }

    fun build(): DatePickerDialog {
        val context = checkNotNull(context) { "context must be set before build" }
        val spinnerContext = if (spinnerTheme != 0) ContextThemeWrapper(context, spinnerTheme) else context
        val datePicker = DatePicker(spinnerContext, showDaySpinner)
        datePicker.updateDate(
            defaultDate.get(Calendar.YEAR),
            defaultDate.get(Calendar.MONTH),
            defaultDate.get(Calendar.DAY_OF_MONTH),
        )
        val title = if (showTitle) customTitle else null
        return DatePickerDialog(context, datePicker, callback, title)
    }
}
