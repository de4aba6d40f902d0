package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * App-side passenger type, mapped from the network PaxType by PriceDetailsDtoMapper.
 */
data class PaxType(
    @JsonProperty("type") val type: Type = Type.UNKNOWN
) : Parcelable {

    enum class Type {
        ADULT, CHILD, INFANT, UNKNOWN;

        companion object {
            /**
             * Matches the enum names ignoring case; null or any other value gives UNKNOWN.
             */
            @JvmStatic
            fun fromString(type: String?): Type =
                values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: UNKNOWN
        }
    }

    constructor(parcel: Parcel) : this(Type.values().getOrNull(parcel.readInt()) ?: Type.UNKNOWN)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaxType> {
        override fun createFromParcel(parcel: Parcel): PaxType = PaxType(parcel)

        override fun newArray(size: Int): Array<PaxType?> = arrayOfNulls(size)
    }
}
