/*
 * Describes one switch inside a toggle filter: its id, label, current value, whether the user
 * changed it, and the default it started with. It is written to and rebuilt from a Parcel, with
 * the base view model's fields first.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class ToggleSwitchItemButtonModel : BaseViewModel {
    val itemId: String
    val title: String
    var value: Boolean
    var isFromUser: Boolean
    /**
     * Fixed at construction, so comparing it with value shows whether the switch has moved away
     * from its starting default.
     */
    val isOriginalDefault: Boolean

    constructor(
        itemId: String,
        title: String,
        value: Boolean,
        isFromUser: Boolean,
        isOriginalDefault: Boolean
    ) : super(-1) {
        this.itemId = itemId
        this.title = title
        this.value = value
        this.isFromUser = isFromUser
        this.isOriginalDefault = isOriginalDefault
    }

    /**
     * Reads in the same order writeToParcel writes: two strings, then three boolean bytes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the Parcel becomes empty here, so itemId and title are never
        // null after a round trip.
        itemId = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        value = parcel.readByte() != 0.toByte()
        isFromUser = parcel.readByte() != 0.toByte()
        isOriginalDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(itemId)
        parcel.writeString(title)
        parcel.writeByte((if (value) 1 else 0).toByte())
        parcel.writeByte((if (isFromUser) 1 else 0).toByte())
        parcel.writeByte((if (isOriginalDefault) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<ToggleSwitchItemButtonModel> {
        override fun createFromParcel(parcel: Parcel): ToggleSwitchItemButtonModel {
            return ToggleSwitchItemButtonModel(parcel)
        }

        override fun newArray(size: Int): Array<ToggleSwitchItemButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
