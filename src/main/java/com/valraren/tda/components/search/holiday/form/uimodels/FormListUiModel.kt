/*
 * Parcelable holder for a list of selection items and its validity flag. The Parcel constructor
 * must read in the same order writeToParcel writes: list first, then the boolean.
 */
package com.valraren.tda.components.search.holiday.form.uimodels

import android.os.Parcel
import android.os.Parcelable
// aliased so that Parcel's own readBoolean/writeBoolean members do not take precedence
import app.parcel.readBoolean as readBooleanValue
import app.parcel.writeBoolean as writeBooleanValue
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

data class FormListUiModel(
    val selectionItems: List<SelectionItem> = emptyList(),
    val isValid: Boolean = false
): Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<SelectionItem>().apply {
            // Fills the new mutable list in place, using SelectionItem's class loader to restore
            // the items.
            parcel.readList(this, SelectionItem::class.java.classLoader)
        },
        parcel.readBooleanValue()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeList(selectionItems)
        writeBooleanValue(isValid)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so Android finds the factory when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<FormListUiModel> {
        override fun createFromParcel(parcel: Parcel) = FormListUiModel(parcel)
        override fun newArray(size: Int): Array<FormListUiModel?> = arrayOfNulls(size)
    }

}
