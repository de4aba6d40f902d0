/*
 * Holds an optional latitude and longitude that can travel in a Parcel, writing each null side as
 * the INVALID_COORDINATE sentinel.
 */
package com.valraren.tda.compkit.location

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class Coordinates(
    val latitude: Double? = null,
    val longitude: Double? = null
) : Parcelable {

    /**
     * Reads latitude then longitude, matching writeToParcel's order; a null written earlier comes
     * back as 200.0, not null.
     */
    constructor(source: Parcel) : this(
        source.readDouble(),
        source.readDouble()
    )

    companion object {

        /**
         * The value which represents invalid coordinate
         */
        const val INVALID_COORDINATE = 200.0

        @JvmField
        val CREATOR: Parcelable.Creator<Coordinates> = object : Parcelable.Creator<Coordinates> {
            override fun createFromParcel(source: Parcel): Coordinates = Coordinates(source)
            override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
        }
    }

    /**
     * Both values are always written, so the parcel layout stays two doubles.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude.valueOrInvalid())
        dest.writeDouble(longitude.valueOrInvalid())
    }

    override fun describeContents(): Int = 0
}

/**
 * Example: null.valueOrInvalid() gives 200.0, while 51.5.valueOrInvalid() gives 51.5.
 */
fun Double?.valueOrInvalid() = this ?: Coordinates.INVALID_COORDINATE
