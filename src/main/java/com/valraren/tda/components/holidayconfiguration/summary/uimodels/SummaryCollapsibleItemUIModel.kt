/*
 * Carries one summary row with a title, a description and a view type. The type is handed to the
 * base class as modelType, so the same row shape can appear under different types. The row is
 * written to a Parcel and rebuilt from one field by field.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class SummaryCollapsibleItemUIModel(
    val title: String,
    val description: String,
    val itemType: Int = 19
) : BaseViewModel(
    modelType = itemType
) {

    companion object CREATOR : Parcelable.Creator<SummaryCollapsibleItemUIModel> {

        override fun createFromParcel(parcel: Parcel): SummaryCollapsibleItemUIModel {
            return SummaryCollapsibleItemUIModel(parcel)
        }

        override fun newArray(size: Int): Array<SummaryCollapsibleItemUIModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the title, then the description, then the type int. A null string turns into an empty
     * one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }
}
