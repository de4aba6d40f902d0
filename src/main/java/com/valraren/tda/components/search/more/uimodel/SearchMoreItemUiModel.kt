/*
 * Holds one "more" tab row for display and makes it parcelable. The base class writes its data
 * first, followed by title, icon, description and target.
 */
package com.valraren.tda.components.search.more.uimodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class SearchMoreItemUiModel(
    val title: String,
    @DrawableRes
    val icon: Int,
    val description: String? = null,
    val target: String
): BaseViewModel(0) {
    /**
     * Reads title, icon, description and target in turn. A null title or target becomes an empty
     * string, while description may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(icon)
        parcel.writeString(description)
        parcel.writeString(target)
    }

    /**
     * Android uses this creator to rebuild single instances, and arrays of them, from a Parcel.
     */
    companion object CREATOR :
        Parcelable.Creator<SearchMoreItemUiModel> {
        override fun createFromParcel(parcel: Parcel): SearchMoreItemUiModel {
            return SearchMoreItemUiModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchMoreItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
