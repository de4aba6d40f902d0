/*
 * Wraps the flight list from JSON, ignores unknown keys, and parcels the whole list with one
 * writeList call.
 */
package com.valraren.network.models.response.flightcheckin

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlin.jvm.JvmField

@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightCheckInSummary(@JsonProperty("flights") val flights: List<FlightCheckInFlight>? = emptyList()) : Parcelable {
    /**
     * readList appends into a fresh ArrayList, so a restored summary always has a non-null list,
     * even if flights was null when it was written.
     */
    constructor(source: Parcel) : this(
            ArrayList<FlightCheckInFlight>().apply { source.readList(this, FlightCheckInFlight::class.java.classLoader) }
    )

    /**
     * Each element must be writable by writeList, and the read side loads elements with
     * FlightCheckInFlight's class loader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeList(flights)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightCheckInSummary> = object : Parcelable.Creator<FlightCheckInSummary> {
            override fun createFromParcel(source: Parcel): FlightCheckInSummary = FlightCheckInSummary(source)
            override fun newArray(size: Int): Array<FlightCheckInSummary?> = arrayOfNulls(size)
        }
    }
}
