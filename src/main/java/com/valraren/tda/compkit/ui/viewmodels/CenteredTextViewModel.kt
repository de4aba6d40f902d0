package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Model: CenteredTextViewModel
 *
 * Description: This model is designed to store data for a Centered Text Component in a View Model.
 *              It consists of a text that will be displayed centered.
 *
 * Example:
 *
 * CenteredTextViewModel(
 *      centeredText = "Testimonial"
 * )
 *
 *
 */
class CenteredTextViewModel : BaseViewModel {

    /**
     * The field is nullable even though the public constructor needs non-null text, because
     * reading from a parcel may return null.
     */
    var centeredText: String?

    constructor(centeredText: String) : super(modelType = BaseViewModel.Types.CENTER_TEXT) {
        this.centeredText = centeredText
    }

    /**
     * Private so instances are rebuilt from a parcel only through CREATOR. super(source) reads the
     * base fields before the text.
     */
    private constructor(source: Parcel) : super(source) {
        centeredText = source.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the base fields, matching the read order in the parcel constructor.
        parcel.writeString(centeredText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CenteredTextViewModel> =
            object : Parcelable.Creator<CenteredTextViewModel> {

                override fun createFromParcel(source: Parcel): CenteredTextViewModel {
                    return CenteredTextViewModel(source)
                }

                override fun newArray(size: Int): Array<CenteredTextViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
