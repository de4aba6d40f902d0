package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Data class for an included point of an excursion
 * @property includedType: kind of the item
 * @property image: image url, if any
 * @property tag: tag text shown for the item
 */
data class IncludedUIModel(
    val includedType: Int = 0,
    val image: String?,
    val tag: String
) : BaseViewModel(-1), Parcelable {

    /**
     * Reads in the order writeToParcel writes. Only image keeps a null through the parcel, and a
     * null tag comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readInt() },
        parcel.readString(),
        parcel.readString() ?: ""
    )

    /**
     * A new field has to be read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(includedType)
        parcel.writeString(image)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IncludedUIModel> {
        override fun createFromParcel(parcel: Parcel): IncludedUIModel {
            return IncludedUIModel(parcel)
        }

        override fun newArray(size: Int): Array<IncludedUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
