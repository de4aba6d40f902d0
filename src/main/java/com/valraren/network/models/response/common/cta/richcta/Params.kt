/*
 * Holds layout options read from JSON: a countdown date, text items, a style, a temperature range
 * and two colours. The JSON keys backgroundColor and textColor map to the properties
 * ctaBackgroundColor and ctaTextColor. Parcelling writes the six values in a fixed order that the
 * Parcel constructor reads back in the same order. equals and hashCode compare every property, and
 * equals also requires the exact same class.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

open class Params(
    @JsonProperty("countDownDate")
    val countDownDate: String? = null,

    @JsonProperty("texts")
    val texts: List<HomeCardText>? = null,

    @JsonProperty("iabStyle")
    val iabStyle: String? = null,

    @JsonProperty("temperatureRange")
    val temperatureRange: String? = null,

    @JsonProperty("backgroundColor")
    val ctaBackgroundColor: String? = null,

    @JsonProperty("textColor")
    val ctaTextColor: String? = null,

    ) : Parcelable {
    /**
     * The order here must match writeToParcel: one string, the texts list, then four strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(HomeCardText.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals a plain Params, even when every value matches.
        if (javaClass != other?.javaClass) return false

        other as Params

        if (countDownDate != other.countDownDate) return false
        if (texts != other.texts) return false
        if (iabStyle != other.iabStyle) return false
        if (temperatureRange != other.temperatureRange) return false
        if (ctaBackgroundColor != other.ctaBackgroundColor) return false
        if (ctaTextColor != other.ctaTextColor) return false

        return true
    }

    override fun hashCode(): Int {
        // If every property is null the hash is 0. If only texts is set, with hash t, the hash is
        // t times 31 to the fourth power.
        var result = countDownDate?.hashCode() ?: 0
        result = 31 * result + (texts?.hashCode() ?: 0)
        result = 31 * result + (iabStyle?.hashCode() ?: 0)
        result = 31 * result + (temperatureRange?.hashCode() ?: 0)
        result = 31 * result + (ctaBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (ctaTextColor?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(countDownDate)
        writeTypedList(texts)
        writeString(iabStyle)
        writeString(temperatureRange)
        writeString(ctaBackgroundColor)
        writeString(ctaTextColor)
    }

    override fun describeContents() = 0

    companion object {
        const val SIMPLE_STYLE = "simple"
        /**
         * RichCallToAction.getLayoutStyle returns this value as its fallback style.
         */
        const val NORMAL_STYLE = "navigational"

        @JvmField
        val CREATOR: Parcelable.Creator<Params> = object : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params = Params(parcel)
            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }
}
