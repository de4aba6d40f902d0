package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.utils.SymbolPosition

/**
 * App-side currency, mapped from the network Currency by CurrencyDtoMapper. position says where the
 * symbol goes relative to the amount. It is also stored as JSON (Room converters) and passed in
 * bundles.
 */
data class Currency(
    @JsonProperty("code") val code: String = "",
    @JsonProperty("symbol") val symbol: String = "",
    @JsonProperty("position") val position: SymbolPosition = SymbolPosition.UNKNOWN,
    @JsonProperty("locale") val locale: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        SymbolPosition.values().getOrNull(parcel.readInt()) ?: SymbolPosition.UNKNOWN,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(symbol)
        parcel.writeInt(position.ordinal)
        parcel.writeString(locale)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency = Currency(parcel)

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }
}
