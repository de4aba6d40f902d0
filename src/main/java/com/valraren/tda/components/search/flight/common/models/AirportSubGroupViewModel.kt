/*
 * Represents one subgroup of airports, which sits inside AirportGroupViewModel and holds a
 * nullable list of AirportViewModel entries. It can travel through a Parcel or through Java
 * serialization. For Parcel, the write and read sides must keep the field order id, name,
 * priority, airports.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AirportSubGroupViewModel(
    var subGroupId: String,
    var subGroupName: String,
    var subGroupPriority: Int,
    var airports: List<AirportViewModel>?,
) : Parcelable, Serializable {

    /**
     * orEmpty keeps the non-null id and name non-null even if the parcel holds a null string at
     * those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.createTypedArrayList(AirportViewModel.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subGroupId)
        parcel.writeString(subGroupName)
        parcel.writeInt(subGroupPriority)
        parcel.writeTypedList(airports)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirportSubGroupViewModel> {
        override fun createFromParcel(parcel: Parcel): AirportSubGroupViewModel {
            return AirportSubGroupViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AirportSubGroupViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
