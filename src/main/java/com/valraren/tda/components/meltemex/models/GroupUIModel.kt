/*
 * Holds one selectable group's code, name, optional price details and selection flag, and flattens
 * it to an Android Parcel and back so it can travel between components. The Parcel constructor
 * reads the values in the order that writeToParcel writes its own fields, and CREATOR is what
 * Android looks up to rebuild instances.
 */
package com.valraren.tda.components.meltemex.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class GroupUIModel(
    val groupCode: String,
    val groupName: String,
    val groupPriceDetails: String?,
    val isSelected: Boolean = false
) : BaseViewModel() {

    /**
     * Reads the strings in write order; any null read, including a null groupPriceDetails, comes
     * back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readBooleanCompat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(groupCode)
        parcel.writeString(groupName)
        parcel.writeString(groupPriceDetails)
        parcel.writeBooleanCompat(isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupUIModel> {
        override fun createFromParcel(parcel: Parcel): GroupUIModel {
            return GroupUIModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
