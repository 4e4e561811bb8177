// Stand-in for com.tsongkha:spinnerdatepicker's DatePickerDialog (not served on Maven Central): an
// alert dialog around a DatePicker that hands the picked date to its listener on OK.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DatePickerDialog(
    context: Context,
    private val datePicker: DatePicker,
    private val onDateSetListener: OnDateSetListener?,
    title: CharSequence?,
) : AlertDialog(context) {

    interface OnDateSetListener {
        fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    init {
        if (title != null) {
            setTitle(title)
        }
        setView(datePicker)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            datePicker.clearFocus()
            onDateSetListener?.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> cancel() }
    }
}
