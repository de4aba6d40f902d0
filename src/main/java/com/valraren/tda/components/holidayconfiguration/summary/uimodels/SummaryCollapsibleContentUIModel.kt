/*
 * Holds a titled group of summary rows and a collapsed flag, and moves it through a Parcel. The
 * Parcel constructor reads the title, the item list and the flag in the order writeToParcel writes
 * them after the base class's own data.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class SummaryCollapsibleContentUIModel(
    val title: String,
    val items: List<BaseViewModel>,
    var isCollapsed: Boolean = false
) : BaseViewModel(
    modelType = 18
) {

    companion object CREATOR : Parcelable.Creator<SummaryCollapsibleContentUIModel> {
        override fun createFromParcel(parcel: Parcel) = SummaryCollapsibleContentUIModel(parcel)
        override fun newArray(size: Int): Array<SummaryCollapsibleContentUIModel?> =
            arrayOfNulls(size)
    }

    /**
     * A null title or list read from the parcel becomes an empty string or an empty list, so the
     * fields stay non-null.
     */
    constructor(parcel: Parcel) :
            this(
                parcel.readString().orEmpty(),
                parcel.createTypedArrayList(SummaryCollapsibleItemUIModel.CREATOR).orEmpty(),
                parcel.readBoolean()
            )

    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        super.writeToParcel(parcel, parcelFlags)
        parcel.writeString(title)
        parcel.writeTypedList(items)
        parcel.writeBoolean(isCollapsed)
    }
}
