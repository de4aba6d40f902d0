package com.valraren.tda.components.holidaysummary.viewmodels.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * A colour as the itinerary gives it: the backend's colour string, the colour to use when the
 * string is missing or unreadable, or a colour resource (ColorResolver picks in that order).
 */
data class ColorProperty(
    val colorString: String? = null,
    @ColorInt val colorFallback: Int? = null,
    @ColorRes val colorRes: Int? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colorString)
        parcel.writeValue(colorFallback)
        parcel.writeValue(colorRes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ColorProperty> {
        override fun createFromParcel(parcel: Parcel): ColorProperty = ColorProperty(parcel)

        override fun newArray(size: Int): Array<ColorProperty?> = arrayOfNulls(size)
    }
}
