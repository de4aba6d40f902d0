/*
 * Describes one passenger row (name, seat, sequence number and flight) for the PASSENGER item
 * type, and saves it to and restores it from a Parcel. The parcel constructor must read its fields
 * in the exact order writeToParcel writes them, after the base fields.
 */
package com.valraren.tda.components.boardingpass.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight

class PassengerUIModel : BaseBoardingPassUIModel {

    val name: String
    val seat: String?
    val seqNo: Int
    val flight: FlightCheckInFlight

    /**
     * groupId is derived from dataId, so models built with the same dataId share a groupId.
     */
    constructor(
        name: String,
        dataId: String,
        seat: String,
        seqNo: Int,
        flight: FlightCheckInFlight
    ) : super(
        type =  BaseBoardingPassUIModel.Types.PASSENGER,
        groupId = dataId.hashCode(),
        dataId = dataId
    ) {
        this.name = name
        this.seat = seat
        this.seqNo = seqNo
        this.flight = flight
    }

    private constructor(parcel: Parcel) : super(parcel) {
        name = parcel.readString().orEmpty()
        seat = parcel.readString()
        seqNo = parcel.readInt()
        // If no flight comes back from the parcel, a default FlightCheckInFlight is used so the
        // field stays non-null.
        flight = parcel.readParcelable<FlightCheckInFlight>(FlightCheckInFlight::class.java.classLoader)
            ?: FlightCheckInFlight()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(name)
            parcel.writeString(seat)
            parcel.writeInt(seqNo)
            parcel.writeParcelable(flight, flags)
    }

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<PassengerUIModel> {
            override fun createFromParcel(source: Parcel) = PassengerUIModel(source)
            override fun newArray(size: Int) = arrayOfNulls<PassengerUIModel?>(size)
        }
    }
}
