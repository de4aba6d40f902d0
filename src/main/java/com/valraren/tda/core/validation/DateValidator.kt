/*
 * Accepts text that parses with the date-picker format and is not before today, using the default
 * instance from DateUtilsHolder. The class has no fields, so parcelling writes nothing and CREATOR
 * just builds a new instance.
 */
package com.valraren.tda.core.validation

import android.os.Parcel
import android.os.Parcelable
import app.util.date.DateUtilsHolder
import com.valraren.utils.date.TuiDateFormat

class DateValidator : Validator {
    override fun validate(toValidate: String): Boolean {
        // Text that does not parse with the date-picker format fails. A parsed date passes unless
        // isBeforeToday reports it.
        val date = DateUtilsHolder.getDefault().parse(toValidate,
                TuiDateFormat.FORMAT_TUI_DATE_PICKER)
        // Because the check is a negated isBeforeToday, any date that call does not report passes.
        return date != null &&
                DateUtilsHolder.getDefault()
                        .isBeforeToday(date)
                        .not()
    }

    override fun describeContents() = 0

    /**
     * Left empty because createFromParcel reads nothing back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateValidator> {
            override fun createFromParcel(parcel: Parcel) = DateValidator()
            override fun newArray(size: Int): Array<DateValidator?> = arrayOfNulls(size)
        }
    }
}
