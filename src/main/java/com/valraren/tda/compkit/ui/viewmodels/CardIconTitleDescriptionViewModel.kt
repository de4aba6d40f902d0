package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
// aliased so that these helpers are called instead of Parcel's own members of the same name
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.writeBoolean as writeBooleanCompat

/**
 * Model: CardIconTitleDescriptionViewModel
 *
 * Description: This model is used to store the data for the Card Title Description component.
 * - It contains a title, description and a checked state
 *
 * Example:
 *
 * CardIconTitleDescriptionViewModel(
 *  title = "Title",
 *  description = "Description",
 *  isChecked = false
 * )
 *
 */

class CardIconTitleDescriptionViewModel : BaseViewModel {

    val title: String
    val description: String
    val isChecked: Boolean

    /**
     * modelType 10015 is a literal here and has no constant in BaseViewModel.Types. id, groupId
     * and dataId keep their defaults of -1, -1 and "".
     */
    constructor(
        title: String,
        description: String,
        isChecked: Boolean,
    ) : super(
        modelType = 10015
    ) {
        this.title = title
        this.description = description
        this.isChecked = isChecked
    }

    /**
     * Appends after the base fields. The private parcel constructor must read title, description
     * and isChecked in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeBooleanCompat(isChecked)
    }

    /**
     * super(parcel) consumes the four base fields first. A null title or description read back
     * becomes "".
     */
    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        isChecked = parcel.readBooleanCompat()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardIconTitleDescriptionViewModel> =
            object : Parcelable.Creator<CardIconTitleDescriptionViewModel> {
                override fun createFromParcel(parcel: Parcel): CardIconTitleDescriptionViewModel {
                    return CardIconTitleDescriptionViewModel(parcel)
                }

                override fun newArray(size: Int): Array<CardIconTitleDescriptionViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
