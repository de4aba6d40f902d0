/*
 * Parcelable entry for one carousel item: title, subtitle, target, optional image URL and an
 * integer carousel type. The Parcel constructor reads fields in the same order writeToParcel
 * writes them, and CREATOR rebuilds items from a parcel.
 */
package com.valraren.tda.components.destinationcontent.uimodels

import android.os.Parcel
import android.os.Parcelable

data class DestinationCarouselItemUiModel(
    val title: String,
    val subtitle: String = "",
    val target: String,
    val imageUrl: String?,
    val carouselType: Int
) : Parcelable {

    /**
     * A null string read from the parcel becomes "" for the first three fields; imageUrl stays
     * nullable. The read order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(target)
        parcel.writeString(imageUrl)
        parcel.writeInt(carouselType)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so createTypedArrayList(DestinationCarouselItemUiModel.CREATOR) can rebuild
     * item lists.
     */
    companion object CREATOR : Parcelable.Creator<DestinationCarouselItemUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationCarouselItemUiModel {
            return DestinationCarouselItemUiModel(parcel)
        }

        override fun newArray(size: Int): Array<DestinationCarouselItemUiModel?> {
            return arrayOfNulls(size)
        }
    }

    class CarouselTypes {
        companion object
    }
}
