/*
 * Open parcelable card model that hands its type and id, or a parcel, straight to BaseViewModel;
 * CREATOR rebuilds one through the parcel constructor.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

open class BaseCardUIModel : BaseViewModel {
    /**
     * The empty companion object lets extension properties be declared on Types.
     */
    class Types {
        companion object
    }

    constructor(type: Int, id: Int) : super(type, id)

    constructor(parcel: Parcel) : super(parcel)

    companion object CREATOR : Parcelable.Creator<BaseCardUIModel> {
        override fun createFromParcel(parcel: Parcel): BaseCardUIModel {
            return BaseCardUIModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
