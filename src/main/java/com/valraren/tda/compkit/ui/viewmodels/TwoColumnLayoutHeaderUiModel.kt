/*
 * Holds the title of a two-column layout header as a parcelable UI model. The public constructor
 * passes 6000 to BaseViewModel. writeToParcel writes the base fields and then the title, and the
 * private parcel constructor reads them back in that same order.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class TwoColumnLayoutHeaderUiModel : BaseViewModel {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TwoColumnLayoutHeaderUiModel> {

        override fun createFromParcel(parcel: Parcel) = TwoColumnLayoutHeaderUiModel(parcel)

        override fun newArray(size: Int): Array<TwoColumnLayoutHeaderUiModel?> = arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes "", so title is never null.
        title = parcel.readString() ?: ""
    }

    constructor(title: String) : super(6000) {
        this.title = title
    }

    val title: String
}
