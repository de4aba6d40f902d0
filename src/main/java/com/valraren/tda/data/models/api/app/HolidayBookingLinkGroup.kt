/*
 * Holds a group id and its booking links, read from JSON by Jackson and passed between Android
 * components as a Parcelable; the parcel constructor and writeToParcel must stay in step.
 */
package com.valraren.tda.data.models.api.app

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class HolidayBookingLinkGroup(
        @JsonProperty("id") var id: Int = -1,
        @JsonProperty("items") var holidayBookingLinks: List<HolidayBookingLink>? = null) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them, id then list; a list written
     * as null comes back as null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.createTypedArrayList(HolidayBookingLink.CREATOR))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeTypedList(holidayBookingLinks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HolidayBookingLinkGroup> = object : Parcelable.Creator<HolidayBookingLinkGroup> {
            override fun createFromParcel(source: Parcel): HolidayBookingLinkGroup {
                return HolidayBookingLinkGroup(source)
            }

            override fun newArray(size: Int): Array<HolidayBookingLinkGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
