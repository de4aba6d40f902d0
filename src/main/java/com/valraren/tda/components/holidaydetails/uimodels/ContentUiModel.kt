/*
 * A parcelable holder for a brand name, a background colour string and a description, nested
 * inside ConceptUiModel.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable

data class ContentUiModel(
    val brandName: String = "",
    val backgroundColor: String = "",
    val description: String = ""
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them, and any null comes back as
     * an empty string.
     */
    constructor(source: Parcel) : this(
        source.readString()?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    /**
     * Zero declares that the parcelled data holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandName)
        dest.writeString(backgroundColor)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentUiModel> = object : Parcelable.Creator<ContentUiModel> {
            override fun createFromParcel(source: Parcel): ContentUiModel = ContentUiModel(source)
            override fun newArray(size: Int): Array<ContentUiModel?> = arrayOfNulls(size)
        }
    }
}
