/*
 * Carries an agency's logo, image, title and text as a parcelable view model with the fixed item
 * type 7.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class InspirationAgencyInfoUIModel : BaseViewModel {
    val logoUrl: String
    val imageUrl: String
    val title: String
    val text: String

    constructor(logoUrl: String, imageUrl: String, title: String, text: String) : super(
        7
    ) {
        this.logoUrl = logoUrl
        this.imageUrl = imageUrl
        this.title = title
        this.text = text
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<InspirationAgencyInfoUIModel> {
        override fun createFromParcel(parcel: Parcel): InspirationAgencyInfoUIModel {
            return InspirationAgencyInfoUIModel(parcel)
        }

        override fun newArray(size: Int): Array<InspirationAgencyInfoUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(logoUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(text)
    }

    /**
     * Reads the four strings in the order writeToParcel writes them, after the base data. A null
     * string becomes an empty one, so every field is non-null after unparcelling.
     */
    constructor(parcel: Parcel) : super(parcel) {
        logoUrl = parcel.readString().orEmpty()
        imageUrl = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        text = parcel.readString().orEmpty()
    }
}
