/*
 * Holds a named, prioritised group of airport subgroups and passes it between Android components
 * through a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and the subgroup list goes through AirportSubGroupViewModel's CREATOR.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore

data class AirportGroupViewModel(
    var groupInternalId: String,
    var groupName: String,
    var priority: Int,
    var subGroups: List<AirportSubGroupViewModel>?
) : Parcelable {
    @Ignore
    constructor() : this("", "", 0, null)

    /**
     * Reads the fields in the order writeToParcel writes them. A null string becomes an empty one,
     * and a subgroup list written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.createTypedArrayList(AirportSubGroupViewModel.CREATOR)
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupInternalId)
        parcel.writeString(groupName)
        parcel.writeInt(priority)
        parcel.writeTypedList(subGroups)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirportGroupViewModel> {
        override fun createFromParcel(parcel: Parcel): AirportGroupViewModel {
            return AirportGroupViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AirportGroupViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
