/*
 * Holds a collapsible luggage information block: a title, a list of item rows, optional "more
 * info" content and whether it is collapsed. The items are written to and read back from the
 * parcel through the item type's own CREATOR.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean as readParcelBoolean
import app.parcel.writeBoolean as writeParcelBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class LuggageCollapsibleContentUIModel(
    val title: String,
    val items: List<LuggageCollapsibleItem>,
    val moreInfoTitle: String? = null,
    val moreInfoHtml: String? = null,
    var isCollapsed: Boolean = false
) : BaseViewModel(9), Parcelable {

    constructor(parcel: Parcel) : this(
        title = parcel.readString() ?: "",
        items = parcel.createTypedArrayList(LuggageCollapsibleItem.CREATOR) ?: emptyList(),
        moreInfoTitle = parcel.readString(),
        moreInfoHtml = parcel.readString(),
        isCollapsed = parcel.readParcelBoolean()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeTypedList(items)
        parcel.writeString(moreInfoTitle)
        parcel.writeString(moreInfoHtml)
        parcel.writeParcelBoolean(isCollapsed)
    }

    companion object CREATOR : Parcelable.Creator<LuggageCollapsibleContentUIModel> {
        override fun createFromParcel(parcel: Parcel): LuggageCollapsibleContentUIModel {
            return LuggageCollapsibleContentUIModel(parcel)
        }

        override fun newArray(size: Int): Array<LuggageCollapsibleContentUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
