/*
 * Saved view state for the date pickers. It adds the selected millis to the parent's state,
 * writing them after the parent's data and reading them back in the same order. It can also format
 * those millis for display.
 */
package com.valraren.tda.compkit.ui.views.datepicker

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import com.valraren.utils.date.TuiDateFormat

import app.util.date.DateUtilsHolder

import java.util.Date

class DatePickerState : View.BaseSavedState {

    var dateMillis: Long = INVALID_DATE_STATE

    constructor(source: Parcel) : super(source) {
        dateMillis = source.readLong()
    }

    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeLong(dateMillis)
    }

    val formattedDate: String
        get() {
            // Only millis above -1 are formatted; -1 or lower yields an empty string, which clears
            // the date field on restore.
            return if (dateMillis > INVALID_DATE_STATE) {
                DateUtilsHolder.default.getStringFromDate(Date(dateMillis), TuiDateFormat.FORMAT_TUI_DATE_PICKER, null)
            } else {
                ""
            }
        }

    companion object {

        const val INVALID_DATE_STATE = -1L

        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerState> = object : Parcelable.Creator<DatePickerState> {
            override fun createFromParcel(source: Parcel): DatePickerState {
                return DatePickerState(source)
            }

            override fun newArray(size: Int): Array<DatePickerState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
