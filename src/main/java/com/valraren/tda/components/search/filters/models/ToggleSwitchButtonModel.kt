/*
 * Groups a list of toggle items under one filter id and title, and writes that list to a Parcel
 * after the base filter fields.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable

class ToggleSwitchButtonModel : BaseFilterModel {
    var switchItemList: List<ToggleSwitchItemButtonModel>

    constructor(
        id: String,
        title: String,
        switchItemList: List<ToggleSwitchItemButtonModel>,
        orderId: Int
    ) : super(-2, orderId, id, title) {
        this.switchItemList = switchItemList
    }

    constructor(parcel: Parcel) : super(parcel) {
        // createTypedArrayList builds each item through ToggleSwitchItemButtonModel.CREATOR; a
        // list written as null comes back as null, which orEmpty turns into an empty list.
        switchItemList = parcel.createTypedArrayList(ToggleSwitchItemButtonModel.CREATOR).orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Each item is written through its own writeToParcel, matching the CREATOR used on read.
        parcel.writeTypedList(switchItemList)
    }

    companion object CREATOR : Parcelable.Creator<ToggleSwitchButtonModel> {
        override fun createFromParcel(parcel: Parcel): ToggleSwitchButtonModel {
            return ToggleSwitchButtonModel(parcel)
        }

        override fun newArray(size: Int): Array<ToggleSwitchButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
