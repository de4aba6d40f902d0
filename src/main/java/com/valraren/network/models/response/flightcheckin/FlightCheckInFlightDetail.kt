/*
 * Airport and time for one end of a check-in flight, filled by Jackson from JSON and carried
 * through a Parcel as the same three fields in a fixed order.
 */
package com.valraren.network.models.response.flightcheckin

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * Missing keys default to empty strings and to a dateTime of the moment the object is built; the
 * date pattern carries no zone and no fraction of a second.
 */
data class FlightCheckInFlightDetail(
    @JsonProperty("airportCode")
    val airportCode: String = "",
    @JsonProperty("airportName")
    val airportName: String = "",
    @JsonProperty("dateTime")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    val dateTime: Date = Date()
) : Parcelable {
    /**
     * The Date is read with a non-null cast, which matches the non-null dateTime that is always
     * written.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readSerializable() as Date
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(airportCode)
        writeString(airportName)
        writeSerializable(dateTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightCheckInFlightDetail> = object : Parcelable.Creator<FlightCheckInFlightDetail> {
            override fun createFromParcel(source: Parcel): FlightCheckInFlightDetail =
                    FlightCheckInFlightDetail(source)

            override fun newArray(size: Int): Array<FlightCheckInFlightDetail?> =
                    arrayOfNulls(size)
        }
    }
}
