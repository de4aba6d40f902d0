/*
 * One option inside a checkbox filter, holding an id, a display name and a checked flag, with -1
 * as its BaseViewModel type. Equality looks at the id and checked state, so a CheckBoxModel
 * comparing its item lists sees any change in checking. The item round-trips through a Parcel in
 * the fields' written order.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class CheckBoxItemModel: BaseViewModel, Parcelable {

    val itemId: String
    val name: String
    var isChecked = false

    constructor(itemId: String, name: String, isChecked: Boolean) : super(-1) {
        this.itemId = itemId
        this.name = name
        this.isChecked = isChecked
    }

    /**
     * The name is ignored here. Two items with id "a" that are both checked are equal even if
     * their names differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is CheckBoxItemModel && this.itemId == other.itemId
                && this.isChecked == other.isChecked
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(itemId)
        parcel.writeString(name)
        // The flag is written as byte 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (isChecked) 1 else 0)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string reads back as "", which keeps the non-null String fields valid.
        itemId = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        isChecked = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<CheckBoxItemModel> {
        override fun createFromParcel(parcel: Parcel): CheckBoxItemModel {
            return CheckBoxItemModel(parcel)
        }

        override fun newArray(size: Int): Array<CheckBoxItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
