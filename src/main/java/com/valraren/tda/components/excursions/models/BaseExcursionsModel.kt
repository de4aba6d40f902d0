/*
 * Parcelable base for excursion view models. Both constructors pass either a view type integer or
 * a Parcel straight up to BaseViewModel, and the Types constants name the view types these models
 * use.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

open class BaseExcursionsModel : BaseViewModel {

    class Types {
        companion object {
            const val DESCRIPTION = 1
            const val WHATS_INCLUDED = 2
            const val SEPARATOR = 4
            const val PRICING = 5
            const val SCHEDULE = 6
            const val MEDIA = 7
        }
    }

    constructor(viewType: Int) : super(viewType)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Always builds a plain BaseExcursionsModel from the parcel, never a subclass instance.
     */
    companion object CREATOR : Parcelable.Creator<BaseExcursionsModel> {
        override fun createFromParcel(parcel: Parcel): BaseExcursionsModel {
            return BaseExcursionsModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseExcursionsModel?> {
            return arrayOfNulls(size)
        }
    }
}
