/*
 * Parcelable UI model for one guide language: a name, icon and code, plus a selection flag that
 * defaults to false. The parcel constructor reads the fields in the same order writeToParcel
 * writes them.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class GuideLanguageUIModel(
    val langName: String,
    val langIcon: String,
    val langCode: String,
    val isSelected: Boolean = false
) : BaseViewModel() {
    /**
     * A null string is read back as empty. The BaseViewModel(parcel) call runs first, so its reads
     * come before langName, matching super.writeToParcel. let then drops its result.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readString() ?: "" },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        readBoolean(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(langName)
        parcel.writeString(langIcon)
        parcel.writeString(langCode)
        writeBoolean(parcel, isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuideLanguageUIModel> {
        override fun createFromParcel(parcel: Parcel): GuideLanguageUIModel {
            return GuideLanguageUIModel(parcel)
        }

        override fun newArray(size: Int): Array<GuideLanguageUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
