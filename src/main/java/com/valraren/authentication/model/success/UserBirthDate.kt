/*
 * Holds an optional birth year, 1-based month and day, turns them into a Date at midnight using
 * Calendar's default time zone, and is sent between Android components as a Parcelable.
 */
package com.valraren.authentication.model.success

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date

data class UserBirthDate(
    val birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null
) : Parcelable {
    /**
     * readValue gives back a boxed value or null, so as? Int keeps a missing part null; the read
     * order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        birthYear = parcel.readValue(Int::class.java.classLoader) as? Int,
        birthMonth = parcel.readValue(Int::class.java.classLoader) as? Int,
        birthDay = parcel.readValue(Int::class.java.classLoader) as? Int
    )

    fun toDate(): Date? {
        // If any part is missing, the result is null rather than a partial date.
        return if (birthYear != null && birthMonth != null && birthDay != null) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, birthYear)
            // For example, birthMonth 3 becomes Calendar index 2, which is March.
            calendar.set(Calendar.MONTH, birthMonth - 1) // Months are zero-based
            // Calendar is lenient by default, so day 30 in month 2 rolls over into March instead
            // of failing.
            calendar.set(Calendar.DAY_OF_MONTH, birthDay)
            // Without clearing the time fields, the current time from getInstance would remain in
            // the Date, and equal birth dates would give unequal values.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.time
        } else {
            null
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null part separate from any number when the value is read back.
        parcel.writeValue(birthYear)
        parcel.writeValue(birthMonth)
        parcel.writeValue(birthDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserBirthDate> {
        override fun createFromParcel(parcel: Parcel): UserBirthDate {
            return UserBirthDate(parcel)
        }

        override fun newArray(size: Int): Array<UserBirthDate?> {
            return arrayOfNulls(size)
        }
    }
}
