/*
 * Bundles the selected passengers with the config limits they were chosen under, as a Parcelable
 * in which either part may be null.
 */
package com.valraren.tda.components.pax.model

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.components.search.flight.common.models.Passenger

data class PaxData(
    val passengers: List<Passenger>?,
    val configData: PaxConfigData?
) : Parcelable {

    /**
     * Read order mirrors writeToParcel: the typed list first, then the config; a null list or
     * config written on one side comes back as null.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(Passenger.CREATOR),
        source.readParcelable<PaxConfigData>(PaxConfigData::class.java.classLoader)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(passengers)
        dest.writeParcelable(configData, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaxData> = object : Parcelable.Creator<PaxData> {
            override fun createFromParcel(source: Parcel): PaxData = PaxData(source)
            override fun newArray(size: Int): Array<PaxData?> = arrayOfNulls(size)
        }
    }
}
