/*
 * Describes a single airport with its priority, availability and country. It is mapped by Room and
 * also sent as a Parcelable or Serializable value inside AirportSubGroupViewModel. Column names
 * come from the companion constants, so renaming a constant renames its column. The Parcel
 * constructor reads the seven fields writeToParcel writes, in the same order.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore
import app.parcel.getBoolean
import app.parcel.putBoolean
import java.io.Serializable

data class AirportViewModel(
    @ColumnInfo(name = AIRPORT_PRIORITY)
    var airportPriority: Int,
    @ColumnInfo(name = AIRPORT_ID)
    var airportId: String,
    @ColumnInfo(name = AIRPORT_NAME)
    var airportName: String,
    @ColumnInfo(name = AIRPORT_SYNONYM)
    var airportSynonym: String?,
    @ColumnInfo(name = IS_AVAILABLE)
    var isAvailable: Boolean,
    @ColumnInfo(name = COUNTRY_CODE)
    var countryCode: String,
    @ColumnInfo(name = COUNTRY_NAME)
    var countryName: String,
) : Parcelable, Serializable {
    /**
     * Room ignores this no-arg constructor. It fills every string, including the nullable synonym,
     * with an empty string rather than null.
     */
    @Ignore
    constructor() : this(0, "", "", "", false, "", "")

    /**
     * Only the synonym keeps a null read as null; the other strings fall back to empty. The
     * boolean is read with the app's getBoolean, which must stay paired with putBoolean in
     * writeToParcel, or every later field is misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.getBoolean(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(airportPriority)
        parcel.writeString(airportId)
        parcel.writeString(airportName)
        parcel.writeString(airportSynonym)
        parcel.putBoolean(isAvailable)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirportViewModel> {
        override fun createFromParcel(parcel: Parcel): AirportViewModel {
            return AirportViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AirportViewModel?> {
            return arrayOfNulls(size)
        }

        const val AIRPORT_PRIORITY = "airportPriority"
        const val AIRPORT_ID = "airportId"
        const val AIRPORT_NAME = "airportName"
        const val AIRPORT_SYNONYM = "airportSynonym"
        const val IS_AVAILABLE = "isAvailable"
        const val COUNTRY_CODE = "countryCode"
        const val COUNTRY_NAME = "countryName"
    }
}
