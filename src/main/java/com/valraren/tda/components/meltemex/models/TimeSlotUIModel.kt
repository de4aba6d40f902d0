/*
 * Makes a time slot, with its code, name and selection flag, Parcelable. The parcel constructor
 * rebuilds an instance, writeToParcel serializes one, and the CREATOR companion connects the two
 * for the framework.
 */
package com.valraren.tda.components.meltemex.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean as readParcelBoolean
import app.parcel.writeBoolean as writeParcelBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class TimeSlotUIModel(
    val slotCode: String,
    val slotName: String,
    val isSelected: Boolean = false
) : BaseViewModel() {

    // Missing strings in the parcel fall back to empty values
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelBoolean()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The two strings and the flag are written in the same order the parcel constructor reads
        // them. Reordering either side shifts every later value.
        parcel.writeString(slotCode)
        parcel.writeString(slotName)
        parcel.writeParcelBoolean(isSelected)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static field Android looks up when unparcelling
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<TimeSlotUIModel> {
        override fun createFromParcel(parcel: Parcel): TimeSlotUIModel = TimeSlotUIModel(parcel)

        override fun newArray(size: Int): Array<TimeSlotUIModel?> = arrayOfNulls(size)
    }
}
