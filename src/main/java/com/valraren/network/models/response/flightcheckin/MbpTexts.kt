/*
 * Title and subtitle strings from JSON, parcelled in order as two strings. Missing values default
 * to "".
 */
package com.valraren.network.models.response.flightcheckin

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

class MbpTexts(
    @JsonProperty("title") val title: String = "",
    @JsonProperty("subtitle") val subtitle: String = ""
) : Parcelable {
    /**
     * A null string read from the parcel becomes "", so both fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field that holds it, and
     * Android's Parcelable runtime looks up that field.
     */
    companion object CREATOR : Parcelable.Creator<MbpTexts> {
        override fun createFromParcel(parcel: Parcel): MbpTexts {
            return MbpTexts(parcel)
        }

        override fun newArray(size: Int): Array<MbpTexts?> {
            return arrayOfNulls(size)
        }
    }
}
