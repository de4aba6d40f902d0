/*
 * Parcelable carousel section: a list of item models, a header title, an optional subtitle and a
 * style integer. The style is also passed to DestinationBaseUiModel. Items are parcelled with
 * writeTypedList and restored through the item CREATOR.
 */
package com.valraren.tda.components.destinationcontent.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.destinationcontent.uimodels.base.DestinationBaseUiModel

data class DestinationCarouselUiModel(
    val list: List<DestinationCarouselItemUiModel>,
    val headerTitle: String,
    val headerSubtitle: String? = null,
    val carouselStyle: Int
) : DestinationBaseUiModel(carouselStyle) {

    /**
     * The list falls back to empty and headerTitle to "" when the parcel yields null;
     * headerSubtitle keeps null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(DestinationCarouselItemUiModel.CREATOR) ?: emptyList(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the base class's fields first, then the fields of this class.
        super.writeToParcel(parcel, flags)
        // Pairs with createTypedArrayList(DestinationCarouselItemUiModel.CREATOR) in the Parcel
        // constructor.
        parcel.writeTypedList(list)
        parcel.writeString(headerTitle)
        parcel.writeString(headerSubtitle)
        parcel.writeInt(carouselStyle)
    }

    companion object CREATOR : Parcelable.Creator<DestinationCarouselUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationCarouselUiModel {
            return DestinationCarouselUiModel(parcel)
        }

        override fun newArray(size: Int): Array<DestinationCarouselUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
