/*
 * Carries four optional strings to the details fragment through a Bundle as a Parcelable. The
 * parcel constructor reads them in the same order writeToParcel writes them, so changing either
 * order would swap values.
 */
package com.valraren.tda.components.destinationcontent.fragments.details

import android.os.Parcel
import android.os.Parcelable

class DestinationDetailsFragmentExtras(
    val destinationId: String?,
    val category: String?,
    val categoryDetails: String?,
    val toolbarTitle: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationId)
        parcel.writeString(category)
        parcel.writeString(categoryDetails)
        parcel.writeString(toolbarTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field that the companion's name
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<DestinationDetailsFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): DestinationDetailsFragmentExtras {
            return DestinationDetailsFragmentExtras(parcel)
        }

        override fun newArray(size: Int): Array<DestinationDetailsFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }
}
