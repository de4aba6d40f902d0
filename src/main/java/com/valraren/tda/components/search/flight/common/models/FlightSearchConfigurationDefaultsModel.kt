/*
 * Holds flight search defaults: a base deep-link URL plus adult and non-adult counts. Room reads
 * it through the column-name constants, and it can also be passed through a Parcel.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore

data class FlightSearchConfigurationDefaultsModel(
    @ColumnInfo(name = BASE_DEEP_LINK_URL)
    val baseDeepLinkUrl: String,
    @ColumnInfo(name = ADULTS)
    val adults: Int,
    @ColumnInfo(name = NON_ADULTS)
    val nonAdults: Int,
) : Parcelable {

    /**
     * Both secondary constructors are ignored by Room, so Room builds instances only through the
     * primary one. This constructor gives an empty URL and -1 for both counts.
     */
    @Ignore
    constructor() : this("", -1, -1)

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The order here must match the Parcel constructor: URL, then adults, then non-adults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseDeepLinkUrl)
        parcel.writeInt(adults)
        parcel.writeInt(nonAdults)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightSearchConfigurationDefaultsModel> {
        override fun createFromParcel(parcel: Parcel): FlightSearchConfigurationDefaultsModel {
            return FlightSearchConfigurationDefaultsModel(parcel)
        }

        override fun newArray(size: Int): Array<FlightSearchConfigurationDefaultsModel?> {
            return arrayOfNulls(size)
        }

        const val BASE_DEEP_LINK_URL = "baseDeepLinkUrl"
        const val ADULTS = "adults"
        const val NON_ADULTS = "nonAdults"
    }
}
