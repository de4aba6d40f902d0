/*
 * Latitude and longitude pair that Jackson reads from JSON and Android passes through Parcels as
 * two doubles; missing fields default to 0.0.
 */
package com.valraren.network.models.common

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class Coordinate(
    @JsonProperty("latitude") val latitude: Double = 0.0,
    @JsonProperty("longitude") val longitude: Double = 0.0
) : Parcelable {

    /**
     * Reads latitude then longitude, matching writeToParcel's order.
     */
    constructor(source: Parcel) : this(
        source.readDouble(),
        source.readDouble()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Coordinate> {
        override fun createFromParcel(source: Parcel): Coordinate =
            Coordinate(source)

        /**
         * Returns an array of size nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Coordinate?> =
            Array(size) { null }
    }
}
