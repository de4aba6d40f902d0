/*
 * Holds a nullable support flag and optional MbpTexts from JSON. It parcels them as one byte
 * followed by the nested texts.
 */
package com.valraren.network.models.response.flightcheckin

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import kotlin.jvm.JvmField

class MbpSupport(
    @JsonProperty("isSupported") val isSupported: Boolean? = null,
    @JsonProperty("texts") val texts: MbpTexts? = null,
) : Parcelable {
    /**
     * Reads the byte and then the texts, in write order. Any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable<MbpTexts>(MbpTexts::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only true writes 1, so false and null both write 0. A null flag therefore comes back as
        // false after a round trip.
        parcel.writeByte(if (isSupported == true) 1 else 0)
        parcel.writeParcelable(texts, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MbpSupport> = object : Parcelable.Creator<MbpSupport> {
            override fun createFromParcel(parcel: Parcel): MbpSupport {
                return MbpSupport(parcel)
            }

            override fun newArray(size: Int): Array<MbpSupport?> {
                return arrayOfNulls(size)
            }
        }
    }
}
