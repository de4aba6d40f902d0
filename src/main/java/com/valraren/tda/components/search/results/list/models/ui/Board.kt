package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * A result's board banner: its text and the box and text colours ("#rrggbb", empty for the defaults).
 */
class Board(
    val boardName: String,
    val boardBoxColor: String,
    val boardTextColor: String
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
        dest.writeString(boardName)
        dest.writeString(boardBoxColor)
        dest.writeString(boardTextColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Board> = object : Parcelable.Creator<Board> {
            override fun createFromParcel(source: Parcel): Board = Board(source)

            override fun newArray(size: Int): Array<Board?> = arrayOfNulls(size)
        }
    }
}
