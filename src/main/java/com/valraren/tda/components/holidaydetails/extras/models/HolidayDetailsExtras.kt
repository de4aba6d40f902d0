/*
 * Carries one holiday package's details between Android components: package and hotel ids, an
 * optional promo code and booking URL, location, title, room extras, date, night count and
 * traveller counts by age group. The JsonProperty names tie each field to a JSON key, and the
 * defaults cover keys left out. The Parcel constructor and writeToParcel copy the fields one by
 * one, so both must keep the same order and types.
 */
package com.valraren.tda.components.holidaydetails.extras.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate

data class HolidayDetailsExtras(
    @JsonProperty("packageId") val packageId: String = "",
    @JsonProperty("hotelId") val hotelId: String = "",
    @JsonProperty("promoCode") val promoCode: String? = null,
    @JsonProperty("geo") val geo: Coordinate = Coordinate(),
    @JsonProperty("title") val title: String = "",
    @JsonProperty("roomTypeExtras") val roomTypeExtras: RoomTypeExtras? = null,
    @JsonProperty("bookingUrl") val bookingUrl: String? = null,
    @JsonProperty("holidayDate") val holidayDate: Long = 0,
    @JsonProperty("holidayNumberNights") val holidayNumberNights: Int = 0,
    @JsonProperty("holidayPaxAdult") val holidayPaxAdult: Int = 0,
    @JsonProperty("holidayPaxChild") val holidayPaxChild: Int = 0,
    @JsonProperty("holidayPaxInfant") val holidayPaxInfant: Int = 0,
    @JsonProperty("showDepositMessage") val showDepositMessage: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string for a
     * non-null field becomes an empty string, and a missing Coordinate becomes a default one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readParcelable(Coordinate::class.java.classLoader) ?: Coordinate(),
        parcel.readString() ?: "",
        parcel.readParcelable(RoomTypeExtras::class.java.classLoader)
            ?: RoomTypeExtras(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readBoolean()
    )

    /**
     * Adding or reordering a field here needs the same change in the Parcel constructor, or later
     * reads pick up the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageId)
        parcel.writeString(hotelId)
        parcel.writeString(promoCode)
        parcel.writeParcelable(geo, flags)
        parcel.writeString(title)
        parcel.writeParcelable(roomTypeExtras, flags)
        parcel.writeString(bookingUrl)
        parcel.writeLong(holidayDate)
        parcel.writeInt(holidayNumberNights)
        parcel.writeInt(holidayPaxAdult)
        parcel.writeInt(holidayPaxChild)
        parcel.writeInt(holidayPaxInfant)
        parcel.writeBoolean(showDepositMessage)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name and uses it to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HolidayDetailsExtras> {
        override fun createFromParcel(parcel: Parcel): HolidayDetailsExtras {
            return HolidayDetailsExtras(parcel)
        }

        /**
         * Supplies the empty array Android fills when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<HolidayDetailsExtras?> {
            return arrayOfNulls(size)
        }
    }
}
