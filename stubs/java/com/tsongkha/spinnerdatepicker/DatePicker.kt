// Stand-in for com.tsongkha:spinnerdatepicker's DatePicker (not served on Maven Central): a row of
// number spinners for day, month and year; the month is counted from zero as in java.util.Calendar.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar

class DatePicker(context: Context, showDaySpinner: Boolean = true) : LinearLayout(context) {

    private val daySpinner = NumberPicker(context)
    private val monthSpinner = NumberPicker(context)
    private val yearSpinner = NumberPicker(context)

    val year: Int get() = yearSpinner.value
    val month: Int get() = monthSpinner.value
    val dayOfMonth: Int get() = daySpinner.value

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        daySpinner.minValue = 1
        monthSpinner.minValue = 0
        monthSpinner.maxValue = 11
        monthSpinner.displayedValues = DateFormatSymbols.getInstance().months.copyOfRange(0, 12)
        yearSpinner.minValue = 1900
        yearSpinner.maxValue = 2100
        val listener = NumberPicker.OnValueChangeListener { _, _, _ -> updateDayRange() }
        monthSpinner.setOnValueChangedListener(listener)
        yearSpinner.setOnValueChangedListener(listener)
        if (showDaySpinner) {
            addView(daySpinner)
        }
        addView(monthSpinner)
        addView(yearSpinner)
        val today = Calendar.getInstance()
        updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * The values go through a lenient calendar first, so a month of 12 or a day of 0 roll over
     * into the neighbouring month or year.
     */
    fun updateDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = Calendar.getInstance()
        date.isLenient = true
        date.clear()
        date.set(year, monthOfYear, dayOfMonth)
        yearSpinner.value = date.get(Calendar.YEAR).coerceIn(yearSpinner.minValue, yearSpinner.maxValue)
        monthSpinner.value = date.get(Calendar.MONTH)
        updateDayRange()
        daySpinner.value = date.get(Calendar.DAY_OF_MONTH).coerceIn(daySpinner.minValue, daySpinner.maxValue)
    }

    private fun updateDayRange() {
        val date = Calendar.getInstance()
        date.clear()
        date.set(yearSpinner.value, monthSpinner.value, 1)
        daySpinner.maxValue = date.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
