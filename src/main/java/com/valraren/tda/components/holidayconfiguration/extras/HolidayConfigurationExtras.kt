/*
 * Carries optional identifiers, a price type name and an initial total price between Android
 * components as a Parcelable. The six fields are written and read in one fixed order.
 */
package com.valraren.tda.components.holidayconfiguration.extras

import android.os.Parcel
import android.os.Parcelable

data class HolidayConfigurationExtras(
    val elementId: String? = null,
    val roomIndex: String? = null,
    val discountCaller: String? = null,
    val packageId: String? = null,
    val currentPriceType: String? = null,
    val initialTotalPrice: Float? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * misaligns every field. The price is read with readValue, so an absent price comes back as
     * null rather than 0.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Float::class.java.classLoader) as? Float
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(elementId)
        writeString(roomIndex)
        writeString(discountCaller)
        writeString(packageId)
        writeString(currentPriceType)
        // writeValue stores a type tag with the value, which lets a null Float survive the round
        // trip.
        writeValue(initialTotalPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HolidayConfigurationExtras> = object : Parcelable.Creator<HolidayConfigurationExtras> {
            override fun createFromParcel(source: Parcel) = HolidayConfigurationExtras(source)
            override fun newArray(size: Int): Array<HolidayConfigurationExtras?> = arrayOfNulls(size)
        }
    }
}
