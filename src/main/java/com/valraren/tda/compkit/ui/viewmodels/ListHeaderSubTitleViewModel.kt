/*
 * Holds a header subtitle and a centering flag, and moves both through a Parcel after the base
 * fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean

class ListHeaderSubTitleViewModel : BaseViewModel {
    val subtitle: String
    /**
     * The setter is private, so only code inside this class can change the flag after
     * construction.
     */
    var isTitleCenter: Boolean
        private set

    constructor(
        subtitle: String,
        isTitleCenter: Boolean = false,
    ) : super(10013) {
        this.subtitle = subtitle
        this.isTitleCenter = isTitleCenter
    }

    /**
     * This constructor is private, so a model can only be rebuilt from a Parcel through CREATOR.
     * Its reads must match the order used in writeToParcel, and readBoolean must pair with the
     * writeBoolean used there.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        subtitle = parcel.readString().orEmpty()
        isTitleCenter = parcel.readBoolean()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(subtitle)
        parcel.writeBoolean(isTitleCenter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListHeaderSubTitleViewModel> =
            object : Parcelable.Creator<ListHeaderSubTitleViewModel> {
                override fun createFromParcel(source: Parcel): ListHeaderSubTitleViewModel {
                    return ListHeaderSubTitleViewModel(source)
                }

                override fun newArray(size: Int): Array<ListHeaderSubTitleViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
