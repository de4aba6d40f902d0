/*
 * Carries a booking reference and an optional check-in summary that Jackson reads from JSON and
 * Android passes between components as a Parcelable. The parcel constructor must read fields in
 * the same order that writeToParcel writes them.
 */
package com.valraren.network.models.response.flightcheckin

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import kotlin.jvm.JvmField

data class FlightCheckInResponsePayload(
        @JsonProperty("bookingRef") val bookingRef: String = "",
        @JsonProperty("flightCheckInSummary") val flightCheckInSummary: FlightCheckInSummary? = null
) : Parcelable {
    /**
     * Reads bookingRef and then the summary, matching the write order. A null string read from the
     * parcel becomes "".
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readParcelable<FlightCheckInSummary>(FlightCheckInSummary::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bookingRef)
        writeParcelable(flightCheckInSummary, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightCheckInResponsePayload> = object : Parcelable.Creator<FlightCheckInResponsePayload> {
            override fun createFromParcel(source: Parcel): FlightCheckInResponsePayload = FlightCheckInResponsePayload(source)
            override fun newArray(size: Int): Array<FlightCheckInResponsePayload?> = arrayOfNulls(size)
        }
    }
}
