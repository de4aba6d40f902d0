/*
 * A parcelable board basis section with a title and a list of board option strings. It is written
 * to a Parcel and read back in the same order.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

data class BoardBasisUiModel(
    val title: String = "",
    val boardOptions: List<String> = listOf()
) : HolidayDetailsBaseUIModel(8), Parcelable {

    /**
     * Reads the title and then the list, matching writeToParcel. A null read falls back to the
     * same empty values as the constructor defaults.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.createStringArrayList() ?: listOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(boardOptions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoardBasisUiModel> = object : Parcelable.Creator<BoardBasisUiModel> {
            override fun createFromParcel(source: Parcel): BoardBasisUiModel = BoardBasisUiModel(source)
            override fun newArray(size: Int): Array<BoardBasisUiModel?> = arrayOfNulls(size)
        }
    }
}
