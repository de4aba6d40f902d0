/*
 * A parcelable "search nearby" row that holds a label and whether to show progress; its main
 * constructor always builds it with view type 0. The parcel holds the base data, then the label,
 * then the progress flag, and they are read back in that order.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class SearchNearbyUiModel : BaseViewModel {

    val label: String
    val isShowProgress: Boolean

    constructor(label: String, showProgress: Boolean = false) : super(0) {
        this.label = label
        this.isShowProgress = showProgress
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android parceling
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<SearchNearbyUiModel> {
        override fun createFromParcel(parcel: Parcel)
        : SearchNearbyUiModel = SearchNearbyUiModel(parcel)
        override fun newArray(size: Int): Array<SearchNearbyUiModel?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : super(parcel) {
        label = parcel.readString().orEmpty()
        isShowProgress = parcel.readBooleanCompat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(label)
        parcel.writeBooleanCompat(isShowProgress)
    }
}
