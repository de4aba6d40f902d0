/*
 * Parcelable data class for an item with a title, a subtitle, a target string and an optional
 * image URL. These four values are written after the base-class data, in the order the Parcel
 * constructor reads them back.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class ImageTitleSubtitleUiModel(
    val title: String,
    val subtitle: String,
    val target: String,
    val imageUrl: String?
) : BaseViewModel(10041) {

    /**
     * The base data is read and dropped first. Title, subtitle and target turn null into empty
     * strings, while imageUrl keeps null to match its nullable type.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readString().orEmpty() },
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(target)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageTitleSubtitleUiModel> = object : Parcelable.Creator<ImageTitleSubtitleUiModel> {
            override fun createFromParcel(parcel: Parcel): ImageTitleSubtitleUiModel =
                ImageTitleSubtitleUiModel(parcel)

            override fun newArray(size: Int): Array<ImageTitleSubtitleUiModel?> = arrayOfNulls(size)
        }
    }
}
