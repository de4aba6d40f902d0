/*
 * One option of a radio-button filter, with an id, a title, two default flags and a checked flag,
 * using -1 as its BaseViewModel type. Equality checks the id and both default flags, but not the
 * title or the checked state. The fields are parcelled in declaration order, with booleans going
 * through the app.parcel helpers. The reading constructor must follow the same order.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

import app.parcel.readBoolean
import app.parcel.writeBoolean

class RadioButtonItemModel : BaseViewModel, Parcelable {

    val itemId: String
    val title: String

    val isDefault: Boolean
    var isOriginalDefault: Boolean
    var isChecked = false


    /**
     * If isChecked is omitted it takes the value of isDefault. For example, ("x", "X", true,
     * false) starts checked.
     */
    constructor(itemId: String, title: String, isDefault: Boolean, isOriginalDefault: Boolean,
                isChecked: Boolean = isDefault) : super(-1) {
        this.itemId = itemId
        this.title = title
        this.isDefault = isDefault
        this.isOriginalDefault = isOriginalDefault
        this.isChecked = isChecked
    }

    /**
     * Because isChecked is not compared, two items that differ only in selection are equal. A
     * RadioButtonModel comparing its item lists therefore does not see a change of selection.
     */
    override fun equals(other: Any?): Boolean {
        return other is RadioButtonItemModel && this.itemId == other.itemId
                && this.isDefault == other.isDefault
                && this.isOriginalDefault == other.isOriginalDefault
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + isOriginalDefault.hashCode()
        return result
    }

    /**
     * Five values follow the base state: two strings, then isDefault, isOriginalDefault and
     * isChecked. The constructor below reads them back in that sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(itemId)
        parcel.writeString(title)
        parcel.writeBoolean(isDefault)
        parcel.writeBoolean(isOriginalDefault)
        parcel.writeBoolean(isChecked)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Null strings become "", so itemId and title stay non-null.
        itemId = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        isDefault = parcel.readBoolean()
        isOriginalDefault = parcel.readBoolean()
        isChecked = parcel.readBoolean()
    }

    companion object CREATOR : Parcelable.Creator<RadioButtonItemModel> {
        override fun createFromParcel(parcel: Parcel): RadioButtonItemModel {
            return RadioButtonItemModel(parcel)
        }

        override fun newArray(size: Int): Array<RadioButtonItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
