/*
 * A view model holding only a title string. It is parcelled as the base data, then title, then
 * titleId. The public constructor builds it directly, and CREATOR restores it through the private
 * Parcel constructor in the same order writeToParcel uses.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class SecondaryTitleViewModel : BaseViewModel {

    val title: String
    val titleId: Int

    constructor(title: String) : super(10008) {
        this.title = title
        // No resource id is accepted here, so every directly built instance has titleId -1.
        titleId = -1
    }

    private constructor(source: Parcel) : super(source) {
        // A null string read from the parcel becomes an empty title.
        title = source.readString() ?: ""
        titleId = source.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryTitleViewModel> =
            object : Parcelable.Creator<SecondaryTitleViewModel> {
                override fun createFromParcel(parcel: Parcel): SecondaryTitleViewModel {
                    return SecondaryTitleViewModel(parcel)
                }

                override fun newArray(size: Int): Array<SecondaryTitleViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(titleId)
    }
}
