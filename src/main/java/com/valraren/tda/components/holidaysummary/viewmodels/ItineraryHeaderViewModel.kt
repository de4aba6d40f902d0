/*
 * Holds one itinerary section header, with its priority, background colour, day label and optional
 * date, and copies it to and from an Android Parcel. writeToParcel writes the base class data,
 * then priority, colour, day and date; the Parcel constructor, called by CREATOR, reads the same
 * values in that order.
 */
package com.valraren.tda.components.holidaysummary.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaysummary.viewmodels.base.ColorProperty
import com.valraren.tda.components.holidaysummary.viewmodels.base.ItineraryBaseViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.base.TextProperty

/**
 * View Model for Itinerary section Header
 * @property priority - section priority
 * @property backgroundColor - header background color
 * @property day - holiday day value e.g Day 1
 * @property date - holiday date value
 */
data class ItineraryHeaderViewModel(
    val priority: Int,
    val backgroundColor: ColorProperty,
    val day: TextProperty,
    val date: TextProperty? = null
) : ItineraryBaseViewModel(1) {

    /**
     * Colour and day are required: a null read makes requireNotNull throw
     * IllegalArgumentException, while a null date stays null, as the default allows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        requireNotNull(parcel.readParcelable<ColorProperty>(ColorProperty::class.java.classLoader)),
        requireNotNull(parcel.readParcelable<TextProperty>(TextProperty::class.java.classLoader)),
        parcel.readParcelable(TextProperty::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Priority is written as a plain int before the parcelables, so the constructor must read
        // it first.
        parcel.writeInt(priority)
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeParcelable(day, flags)
        parcel.writeParcelable(date, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItineraryHeaderViewModel> {
        override fun createFromParcel(parcel: Parcel): ItineraryHeaderViewModel {
            return ItineraryHeaderViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ItineraryHeaderViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
