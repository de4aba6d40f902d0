/*
 * Parcelable opening-hours row written by hand. The parcel holds dayOfWeek then timings, and the
 * Parcel constructor reads them back in that order.
 */
package com.valraren.tda.data.models.booking.garda

import android.os.Parcel
import android.os.Parcelable

/**
 * One opening-hours row: a day-of-week key and its timings text.
 */
data class Hour(
    val dayOfWeek: String? = null,
    val timings: String? = null
) : Parcelable {

    /**
     * Must read in the order writeToParcel writes; any new field goes at the same place in both.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayOfWeek)
        parcel.writeString(timings)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Hour> {
        override fun createFromParcel(parcel: Parcel): Hour = Hour(parcel)

        /**
         * Creates the array Android fills when it unparcels a list of these.
         */
        override fun newArray(size: Int): Array<Hour?> = arrayOfNulls(size)
    }
}
