/*
 * Holds whether a location is open, plus an opening or closing time as a Date, under type code 3.
 * Both properties are mutable. It parcels the base fields, then a flag byte, then the time in
 * epoch milliseconds.
 */
package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import java.util.Date

class OpeningIndicatorUIModel(
    var isOpen: Boolean,
    var openingClosingTime: Date
) :
    Parcelable, BaseContactsUIModel(3) {

    override fun writeToParcel(p0: Parcel, flags: Int) {
        super.writeToParcel(p0, flags)
        // True is written as 1 and false as 0. Reading treats any nonzero byte as true.
        p0.writeByte(if (isOpen) 1 else 0)
        p0.writeLong(openingClosingTime.time)
    }

    // For Parcelable
    constructor(source: Parcel) : this(
        isOpen = BaseViewModel(source).let { source.readByte() != 0.toByte() },
        openingClosingTime = Date(source.readLong())
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpeningIndicatorUIModel> {
        override fun createFromParcel(parcel: Parcel): OpeningIndicatorUIModel {
            return OpeningIndicatorUIModel(parcel)
        }

        override fun newArray(size: Int): Array<OpeningIndicatorUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
