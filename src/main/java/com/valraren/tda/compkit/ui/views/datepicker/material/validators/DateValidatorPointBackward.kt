/*
 * Lets a Material date picker accept only dates at or before a fixed instant, and parcels that
 * instant as a single long.
 */
package com.valraren.tda.compkit.ui.views.datepicker.material.validators

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class DateValidatorPointBackward(private val point: Long) : CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean {
        // The bound is inclusive: with point 1000, date 1000 is valid and 1001 is not.
        return date <= point
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(point)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateValidatorPointBackward> =
            object : Parcelable.Creator<DateValidatorPointBackward> {
                override fun createFromParcel(parcel: Parcel): DateValidatorPointBackward {
                    // Reads exactly the one long that writeToParcel wrote, so the two must change
                    // together.
                    return DateValidatorPointBackward(parcel.readLong())
                }
                override fun newArray(size: Int): Array<DateValidatorPointBackward?> {
                    return arrayOfNulls(size)
                }
            }

        fun create(point: Long): DateValidatorPointBackward = DateValidatorPointBackward(point)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateValidatorPointBackward) return false
        return point == other.point
    }

    override fun hashCode(): Int = point.hashCode()

}
