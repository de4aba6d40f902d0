/*
 * Parcelable model for one image URL plus an integer type that defaults to 2. The type is also
 * passed to DestinationBaseUiModel.
 */
package com.valraren.tda.components.destinationcontent.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.destinationcontent.uimodels.base.DestinationBaseUiModel

data class DestinationImageUiModel(
    val imageUrl: String,
    val type: Int = 2
) : DestinationBaseUiModel(type) {
    /**
     * A null image URL read from the parcel becomes ""; the type is read next, matching the order
     * in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the base fields before imageUrl and type.
        super.writeToParcel(parcel, flags)
        parcel.writeString(imageUrl)
        parcel.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<DestinationImageUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationImageUiModel {
            return DestinationImageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<DestinationImageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
