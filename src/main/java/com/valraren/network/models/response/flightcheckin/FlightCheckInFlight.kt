/*
 * Models one check-in flight that Jackson reads from JSON and that Android components pass around
 * as a Parcelable. Jackson fills the fields straight from the JSON keys, ignoring unknown keys and
 * leaving missing ones at their defaults. writeToParcel flattens the same fields into a Parcel.
 * CREATOR rebuilds them through the Parcel constructor, which must read them back in exactly the
 * order they were written.
 */
package com.valraren.network.models.response.flightcheckin

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightCheckInFlight(
    @JsonProperty("departure")
    val departure: FlightCheckInFlightDetail = FlightCheckInFlightDetail(),
    @JsonProperty("arrival")
    val arrival: FlightCheckInFlightDetail = FlightCheckInFlightDetail(),
    @JsonProperty("flightNumber")
    val flightNumber: String = "",
    @JsonProperty("boardingPasses")
    val boardingPasses: List<FlightCheckInBoardingPass>? = null,
    @JsonProperty("checkInStatus")
    val checkInStatus: FlightCheckInStatus? = null,
    @JsonProperty("mbp")
    val mbpSupport: MbpSupport? = null
) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order; a null departure or arrival comes back as an
     * empty detail, and a null flight number as an empty string.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<FlightCheckInFlightDetail>(FlightCheckInFlightDetail::class.java!!.getClassLoader()) ?: FlightCheckInFlightDetail(),
        source.readParcelable<FlightCheckInFlightDetail>(FlightCheckInFlightDetail::class.java!!.getClassLoader()) ?: FlightCheckInFlightDetail(),
        source.readString() ?: "",
        ArrayList<FlightCheckInBoardingPass>().apply {
            // A new list is always built here, so boardingPasses is never null after unparcelling.
            source.readList(this, FlightCheckInBoardingPass::class.java!!.getClassLoader())
        },
        source.readSerializable() as FlightCheckInStatus?,
        source.readParcelable<MbpSupport>(MbpSupport::class.java!!.getClassLoader())
    )

    /**
     * Any change to this write order must be mirrored in the Parcel constructor, or later fields
     * are read from the wrong positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(departure, 0)
        writeParcelable(arrival, 0)
        writeString(flightNumber)
        writeList(boardingPasses)
        writeSerializable(checkInStatus)
        writeParcelable(mbpSupport, 0)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, where the Parcelable framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlightCheckInFlight> = object : Parcelable.Creator<FlightCheckInFlight> {
            override fun createFromParcel(source: Parcel): FlightCheckInFlight =
                    FlightCheckInFlight(source)

            override fun newArray(size: Int): Array<FlightCheckInFlight?> =
                    arrayOfNulls(size)
        }
    }
}
