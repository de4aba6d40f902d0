/*
 * Restricts a Material date picker to an explicit list of allowed dates and writes that list into
 * the parcel, so the constraint survives being saved and restored. A date is valid only if it
 * exactly equals a list entry, so the entries must use the same millisecond values that the picker
 * passes in.
 */
package com.valraren.tda.compkit.ui.views.datepicker.material.validators

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class DateRangeValidator(private val validDates: List<Long>): CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean = date in validDates

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(validDates)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeValidator> =
            object : Parcelable.Creator<DateRangeValidator> {
                override fun createFromParcel(source: Parcel): DateRangeValidator {
                    val list: MutableList<Long> = ArrayList()
                    // Refills a fresh list in the order writeList wrote it, so the restored
                    // validator equals the original one.
                    source.readList(list, Long::class.java.classLoader)
                    return DateRangeValidator(list)
                }

                override fun newArray(size: Int): Array<DateRangeValidator?> {
                    return arrayOfNulls(size)
                }
            }

        fun create(validDates: List<Long>): DateRangeValidator = DateRangeValidator(validDates)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateRangeValidator) return false

        return validDates == other.validDates
    }

    override fun hashCode(): Int = validDates.hashCode()

}
