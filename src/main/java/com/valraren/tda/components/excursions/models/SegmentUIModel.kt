/*
 * Carries a code and title that survive a Parcel round trip: writeToParcel stores the base fields,
 * then code, then title, and CREATOR rebuilds the model by reading them in that order.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class SegmentUIModel(val code: String, val title: String) : BaseViewModel(-1), Parcelable {
    /**
     * The BaseViewModel built here only consumes the base fields before code is read; null strings
     * become empty.
     */
    constructor(parcel: Parcel) : this(BaseViewModel(parcel).let { parcel.readString().orEmpty() }, parcel.readString().orEmpty())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(code)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<SegmentUIModel> {
        override fun createFromParcel(parcel: Parcel): SegmentUIModel {
            return SegmentUIModel(parcel)
        }

        override fun newArray(size: Int): Array<SegmentUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
