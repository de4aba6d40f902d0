package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * A result's deal banner: its text and the box and text colours ("#rrggbb", empty for the defaults).
 */
class Deal(
    val dealBoxText: String,
    val dealBoxColor: String,
    val dealTextColor: String
) : BaseViewModel(-1), Parcelable {

    /**
     * Blank instance: nothing to show.
     */
    constructor() : this("", "", "")

    /**
     * Reads follow the write order in writeToParcel; a null string comes back as empty text.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dealBoxText)
        dest.writeString(dealBoxColor)
        dest.writeString(dealTextColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Deal> = object : Parcelable.Creator<Deal> {
            override fun createFromParcel(source: Parcel): Deal = Deal(source)

            override fun newArray(size: Int): Array<Deal?> = arrayOfNulls(size)
        }
    }
}
