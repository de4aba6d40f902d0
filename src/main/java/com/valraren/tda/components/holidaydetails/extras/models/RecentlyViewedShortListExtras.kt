/*
 * Holds the details of a recently viewed or short-listed holiday. It is built either from JSON
 * through the Jackson-annotated constructor or rebuilt from a Parcel when passed between Android
 * components. writeToParcel writes the fourteen fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package com.valraren.tda.components.holidaydetails.extras.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.longOrZero

/**
 * Each parameter binds the JSON key of the same name, and the Parcel constructor passes values to
 * these parameters by position, so their order matters too.
 */
data class RecentlyViewedShortListExtras(

    @param:JsonProperty("packageId")
    val packageId: String? = null,

    @param:JsonProperty("hotelBoard")
    val hotelBoard: String? = null,

    @param:JsonProperty("hotelDestination")
    val hotelDestination: String? = null,

    @param:JsonProperty("hotelHolidayPrice")
    val hotelHolidayPrice: String? = null,

    @param:JsonProperty("holidayReviewText")
    val holidayReviewText: String? = null,

    @param:JsonProperty("holidayReviewImageUrl")
    val holidayReviewImageUrl: String? = null,

    @param:JsonProperty("holidayReviewValue")
    val holidayReviewValue: String? = null,

    @param:JsonProperty("holidayNumberNights")
    val holidayNumberNights: Int? = 0,

    @param:JsonProperty("holidayDate")
    val holidayDate: Long = 0L,

    @param:JsonProperty("roomType")
    val roomType: String? = null,

    @param:JsonProperty("roomCount")
    val roomCount: Int = 0,

    @param:JsonProperty("showDepositMessage")
    val showDepositMessage: Boolean = false,

    @param:JsonProperty("bookingUrl")
    val bookingUrl: String? = null,

    @param:JsonProperty("geo")
    val geo: Coordinate = Coordinate()

) : Parcelable {
    /**
     * Reads are positional, so swapping two writeString calls would silently put one string into
     * another field. A missing geo parcelable is replaced by a default Coordinate, so geo stays
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readBoolean(),
        parcel.readString(),
        parcel.readParcelable(Coordinate::class.java.classLoader) ?: Coordinate()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageId)
        parcel.writeString(hotelBoard)
        parcel.writeString(hotelDestination)
        parcel.writeString(hotelHolidayPrice)
        parcel.writeString(holidayReviewText)
        parcel.writeString(holidayReviewImageUrl)
        parcel.writeString(holidayReviewValue)
        // holidayNumberNights is nullable, but it goes through intOrZero into writeInt and is read
        // back by readInt, so a restored instance always holds a number here.
        parcel.writeInt(holidayNumberNights.intOrZero())
        parcel.writeLong(holidayDate.longOrZero())
        parcel.writeString(roomType)
        parcel.writeInt(roomCount)
        parcel.writeBoolean(showDepositMessage)
        parcel.writeString(bookingUrl)
        // geo is nested as a Parcelable, and the reader loads it with Coordinate's class loader.
        parcel.writeParcelable(geo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RecentlyViewedShortListExtras> {
        override fun createFromParcel(parcel: Parcel): RecentlyViewedShortListExtras {
            return RecentlyViewedShortListExtras(parcel)
        }

        override fun newArray(size: Int): Array<RecentlyViewedShortListExtras?> {
            return arrayOfNulls(size)
        }
    }
}
