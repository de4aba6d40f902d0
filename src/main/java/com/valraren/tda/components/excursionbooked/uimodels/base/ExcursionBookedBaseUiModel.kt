/*
 * Parcelable base UI model for booked excursions; both constructors pass the type code or parcel
 * straight to BaseViewModel.
 */
package com.valraren.tda.components.excursionbooked.uimodels.base

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

open class ExcursionBookedBaseUiModel : BaseViewModel {

    constructor(parcel: Parcel) : super(parcel)

    constructor(type: Int) : super(type)

    class Types {
        companion object
    }

    /**
     * Always rebuilds this base class, never a subclass, from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExcursionBookedBaseUiModel> {
        override fun createFromParcel(parcel: Parcel): ExcursionBookedBaseUiModel {
            return ExcursionBookedBaseUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ExcursionBookedBaseUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
