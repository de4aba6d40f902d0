/*
 * Holds a paragraph, a list type and list entries for one section row, parcelled after the base
 * class's data; the data-class equals compares only these three properties.
 */
package com.valraren.tda.components.managepaymentsbooking.adapter.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class SectionUIModel(
    val paragraphText: String,
    val listType: String,
    val listEntries: List<String>
) : BaseViewModel(5001) {

    /**
     * A throwaway BaseViewModel is built from the parcel only to read past the base data that
     * writeToParcel puts first, so the next read gets paragraphText; a null entry list becomes
     * empty.
     */
    constructor(source: Parcel) : this(
        BaseViewModel(source).let { source.readString().orEmpty() },
        source.readString().orEmpty(),
        source.createStringArrayList().orEmpty()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        super.writeToParcel(dest, flags)
        writeString(paragraphText)
        writeString(listType)
        writeStringList(listEntries)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SectionUIModel> {
        override fun createFromParcel(source: Parcel): SectionUIModel = SectionUIModel(source)
        override fun newArray(size: Int): Array<SectionUIModel?> = arrayOfNulls(size)
    }
}
