/*
 * A radio-button filter group of type RADIOBUTTON that owns a list of RadioButtonItemModel
 * options. It parcels the base fields and then the typed option list. Two groups are equal when
 * their ids and option lists match.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable

class RadioButtonModel : BaseFilterModel, Parcelable {

    var radioButtonItemList: List<RadioButtonItemModel> = listOf()

    constructor(
        id: String,
        title: String,
        radioButtonItemList: List<RadioButtonItemModel>,
        orderId: Int
    ) : super(Types.RADIOBUTTON, orderId, id, title) {
        this.radioButtonItemList = radioButtonItemList
    }

    /**
     * Option equality ignores isChecked. So two groups with the same options but a different
     * checked option compare equal here.
     */
    override fun equals(other: Any?): Boolean {
        return other is RadioButtonModel && this.id == other.id
                && this.radioButtonItemList == other.radioButtonItemList
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + radioButtonItemList.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The list is rebuilt in the constructor with RadioButtonItemModel's CREATOR, so both
        // sides must use the same item type.
        parcel.writeTypedList(radioButtonItemList)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null list in the parcel is restored as an empty list.
        radioButtonItemList = parcel.createTypedArrayList(RadioButtonItemModel) ?: listOf()
    }

    companion object CREATOR : Parcelable.Creator<RadioButtonModel> {
        override fun createFromParcel(parcel: Parcel): RadioButtonModel {
            return RadioButtonModel(parcel)
        }

        override fun newArray(size: Int): Array<RadioButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
