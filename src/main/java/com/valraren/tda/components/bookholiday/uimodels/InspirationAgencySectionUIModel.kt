/*
 * Wraps a list of agency info models in one parcelable section with the fixed item type 6. It also
 * holds a mutable position, which the list constructor leaves at -1.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class InspirationAgencySectionUIModel : BaseViewModel {
    val agencyInfos: List<InspirationAgencyInfoUIModel>

    constructor(agencyInfo: List<InspirationAgencyInfoUIModel>) : super(
        6
    ) {
        this.agencyInfos = agencyInfo
    }

    /**
     * Starts at -1 until assigned. writeToParcel stores it after the list, and the parcel
     * constructor reads it back in that same order.
     */
    var position: Int = -1

    companion object CREATOR : Parcelable.Creator<InspirationAgencySectionUIModel> {
        override fun createFromParcel(parcel: Parcel): InspirationAgencySectionUIModel {
            return InspirationAgencySectionUIModel(parcel)
        }

        override fun newArray(size: Int): Array<InspirationAgencySectionUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(agencyInfos)
        parcel.writeInt(position)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null list in the parcel becomes an empty list.
        agencyInfos = parcel.createTypedArrayList(InspirationAgencyInfoUIModel.CREATOR).orEmpty()
        position = parcel.readInt()
    }
}
