/*
 * Holds optional text styling values and makes them Parcelable. They are read back in the same
 * order writeToParcel writes them: color, size, bold, then italic.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.valraren.tda.compkit.extensions.intOrZero

data class Style(
    @ColorInt val color: Int? = null,
    val size: Int? = null,
    val bold: Boolean? = null,
    val italic: Boolean? = null
) : Parcelable {

    /**
     * Color is read with readInt, so it always comes back as a non-null Int, even when the model
     * held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color.intOrZero())
        // writeValue keeps null for size, bold and italic. On reading, as? gives null if the
        // stored value has another type.
        parcel.writeValue(size)
        parcel.writeValue(bold)
        parcel.writeValue(italic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Style> {
        override fun createFromParcel(parcel: Parcel): Style {
            return Style(parcel)
        }

        override fun newArray(size: Int): Array<Style?> {
            return arrayOfNulls(size)
        }
    }
}
