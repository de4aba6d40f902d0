/*
 * Parcelable base type for the cancellation screen's UI models: it passes a view type or a Parcel
 * straight to BaseViewModel, and its CREATOR companion rebuilds instances from a Parcel.
 */
package com.valraren.tda.components.excursionbooked.cancel.uimodels.base

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Base UI Model for the excursion cancellation screen.
 */
open class ExcursionCancelBaseUiModel : BaseViewModel {

    /**
     * View types of the excursion cancellation screen.
     */
    class Types {
        /**
         * Types holds only an empty companion object, so no view type constants are declared here.
         */
        companion object
    }

    constructor(type: Int) : super(type)

    constructor(parcel: Parcel) : super(parcel)

    companion object CREATOR : Parcelable.Creator<ExcursionCancelBaseUiModel> {
        // Always builds the base class through the Parcel constructor, whatever subclass was
        // written.
        override fun createFromParcel(parcel: Parcel): ExcursionCancelBaseUiModel {
            return ExcursionCancelBaseUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ExcursionCancelBaseUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
