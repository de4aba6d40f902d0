package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Model: CardListingViewModel
 *
 * Description: This model is used to store the data for the Card listing component.
 * - It contains a bullet point.
 *
 * Example:
 *
 * CardListingViewModel(
 *  bulletPoint = "Bullet point"
 * )
 *
 */

class CardListingViewModel : BaseViewModel {

    val bulletPoint: String

    /**
     * Only bulletPoint is set; id, groupId and dataId keep their base defaults.
     */
    constructor(
        bulletPoint: String,
    ) : super(
        modelType = Types.CARD_LISTING,
    ) {
        this.bulletPoint = bulletPoint
    }

    /**
     * The bullet point follows the base fields, matching the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(bulletPoint)
    }

    /**
     * Base fields are read by super(parcel) first. A null string becomes "".
     */
    private constructor(parcel: Parcel) : super(parcel) {
        bulletPoint = parcel.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardListingViewModel> =
            object : Parcelable.Creator<CardListingViewModel> {
                override fun createFromParcel(parcel: Parcel): CardListingViewModel {
                    return CardListingViewModel(parcel)
                }

                override fun newArray(size: Int): Array<CardListingViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
