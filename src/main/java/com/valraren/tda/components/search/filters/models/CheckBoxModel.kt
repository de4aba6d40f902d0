/*
 * A checkbox filter group of type CHECKBOX that owns a list of CheckBoxItemModel options. It
 * parcels the base fields first and then the option list. It compares to another group by id and
 * by its options, element by element.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable

class CheckBoxModel : BaseFilterModel, Parcelable {

    var itemList: List<CheckBoxItemModel> = listOf()

    constructor(
        id: String,
        title: String,
        itemList: List<CheckBoxItemModel>,
        orderId: Int
    ) : super(Types.CHECKBOX, orderId, id, title) {
        this.itemList = itemList
    }

    /**
     * The list comparison uses CheckBoxItemModel.equals. So flipping one option's isChecked makes
     * two otherwise identical groups unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is CheckBoxModel && this.id == other.id
                && this.itemList == other.itemList
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + itemList.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // This is paired with createTypedArrayList below, which rebuilds each option through
        // CheckBoxItemModel's CREATOR.
        parcel.writeTypedList(itemList)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null list read from the parcel becomes an empty list.
        itemList = parcel.createTypedArrayList(CheckBoxItemModel) ?: listOf()
    }

    companion object CREATOR : Parcelable.Creator<CheckBoxModel> {
        override fun createFromParcel(parcel: Parcel): CheckBoxModel {
            return CheckBoxModel(parcel)
        }

        override fun newArray(size: Int): Array<CheckBoxModel?> {
            return arrayOfNulls(size)
        }
    }
}
