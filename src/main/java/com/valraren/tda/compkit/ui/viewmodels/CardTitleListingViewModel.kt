package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Model: CardTitleListingViewModel
 *
 * Description: This model is used to store the data for the Card listing component.
 * - It contains a title.
 *
 * Example:
 *
 * CardTitleListingViewModel(
 *  title = "Title"
 * )
 *
 */

class CardTitleListingViewModel : BaseViewModel {

    val title: String

    /**
     * Only title is set; id, groupId and dataId keep their base defaults.
     */
    constructor(
        title: String,
    ) : super(
        modelType = Types.CARD_TITLE_LISTING,
    ) {
        this.title = title
    }

    /**
     * The title follows the base fields, matching the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    /**
     * Base fields are read by super(parcel) first. A null title becomes "".
     */
    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTitleListingViewModel> =
            object : Parcelable.Creator<CardTitleListingViewModel> {
                override fun createFromParcel(parcel: Parcel): CardTitleListingViewModel {
                    return CardTitleListingViewModel(parcel)
                }

                override fun newArray(size: Int): Array<CardTitleListingViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
