package com.valraren.tda.components.destinationcontent.fragments.content

import android.os.Parcel
import android.os.Parcelable

/**
 * What the destination content route carries: the id of the destination to show (null when the
 * deep link names none).
 */
class DestinationFragmentExtras(
    val destinationId: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DestinationFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): DestinationFragmentExtras = DestinationFragmentExtras(parcel)

        override fun newArray(size: Int): Array<DestinationFragmentExtras?> = arrayOfNulls(size)
    }
}
