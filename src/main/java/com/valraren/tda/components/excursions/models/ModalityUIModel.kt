/*
 * Parcelable model for one modality option: a code, date, title, list of price-range strings and a
 * selection flag. It is a plain class, not a data class, so two instances are equal only if they
 * are the same object.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class ModalityUIModel(
    val modalityCode: String,
    val modalityDate: String,
    val modalityTitle: String,
    val modalityPriceRange: List<String>,
    val isSelected: Boolean = false
) : BaseViewModel() {
    /**
     * Mirrors writeToParcel step for step. A null list read back becomes an empty list, and a null
     * string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readString() ?: "" },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList(),
        readBoolean(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(modalityCode)
        parcel.writeString(modalityDate)
        parcel.writeString(modalityTitle)
        // Written as a string list so that createStringArrayList can rebuild it on the read side.
        parcel.writeStringList(modalityPriceRange)
        writeBoolean(parcel, isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModalityUIModel> {
        override fun createFromParcel(parcel: Parcel): ModalityUIModel {
            return ModalityUIModel(parcel)
        }

        override fun newArray(size: Int): Array<ModalityUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
