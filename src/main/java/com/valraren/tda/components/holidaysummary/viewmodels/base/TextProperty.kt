/*
 * Parcelable holder for one itinerary element's texts and its two colours, written and read field
 * by field in a fixed order.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.base

import android.os.Parcel
import android.os.Parcelable

/**
 * Texts of one itinerary element with their text and background colours.
 */
data class TextProperty(
    val textColor: ColorProperty,
    val backgroundColor: ColorProperty,
    val content: List<String>
) : Parcelable {

    /**
     * Reads in writeToParcel's order. A missing colour throws IllegalArgumentException, and a null
     * list becomes an empty one.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readParcelable<ColorProperty>(ColorProperty::class.java.classLoader)),
        requireNotNull(parcel.readParcelable<ColorProperty>(ColorProperty::class.java.classLoader)),
        parcel.createStringArrayList().orEmpty()
    )

    /**
     * This order must match the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(textColor, flags)
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeStringList(content)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextProperty> {
        override fun createFromParcel(parcel: Parcel): TextProperty = TextProperty(parcel)

        override fun newArray(size: Int): Array<TextProperty?> = arrayOfNulls(size)
    }
}
