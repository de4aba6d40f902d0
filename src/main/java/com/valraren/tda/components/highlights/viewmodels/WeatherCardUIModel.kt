/*
 * Holds a weather highlights card whose title, subtitle and temperature range can be set directly.
 * When they are not set, the values come from the base class's homeCard layout. The stored fields
 * hold only explicit values, and each getter chooses between the stored value and the layout on
 * every read, so a null or empty stored value defers to the layout. As a Parcelable, the base
 * class writes its part first, and this class then writes its own fields in a fixed order that the
 * parcel constructor reads back.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable

class WeatherCardUIModel : HighlightsBaseUIModel {

    private val cardId: Int
    override val cardType: String
    override val analyticsEventName: String?
    var iconUrl: String? = null
    /**
     * Stores only an explicitly set title; the public title below resolves it against the layout.
     */
    private var titleValue: String? = null
    private var subtitleValue: String? = null
    /**
     * An empty string counts as unset. For example, after setting "" the getter returns the
     * layout's params.temperatureRange, or "" if any link in that chain is null.
     */
    var temperatureRange: String? = null
        get() = if (field.isNullOrEmpty()) {
            homeCard.layout?.params?.temperatureRange.orEmpty()
        } else {
            field
        }

    constructor(
        type: Int,
        cardId: Int,
        cardType: String,
        analyticsEventName: String?
    ) : super(type, cardId, cardType, analyticsEventName) {
        this.cardId = cardId
        this.cardType = cardType
        this.analyticsEventName = analyticsEventName
    }

    /**
     * Reads in exactly the order writeToParcel writes. Because title and subtitle are restored as
     * raw stored values, their layout fallbacks still apply after unparcelling.
     */
    constructor(parcel: Parcel) : super(parcel) {
        cardId = parcel.readInt()
        cardType = parcel.readString().orEmpty()
        analyticsEventName = parcel.readString()
        iconUrl = parcel.readString()
        titleValue = parcel.readString()
        subtitleValue = parcel.readString()
        temperatureRange = parcel.readString()
    }

    override val subtitle: String get() {
        return if (subtitleValue.isNullOrEmpty()) {
            homeCard.layout?.subtitle.orEmpty()
        } else {
            // The non-null assertion holds because isNullOrEmpty has just returned false.
            subtitleValue!!
        }
    }

    /**
     * Passing null or "" puts the subtitle back on the layout fallback.
     */
    fun setSubtitle(subtitle: String?) {
        subtitleValue = subtitle
    }

    override val title: String get() {
        return if (titleValue.isNullOrEmpty()) {
            homeCard.layout?.title.orEmpty()
        } else {
            titleValue!!
        }
    }

    fun setTitle(title: String?) {
        titleValue = title
    }

    /**
     * Compares the stored title and subtitle values, not the layout-resolved ones returned by the
     * getters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WeatherCardUIModel

        if (cardId != other.cardId) return false
        if (cardType != other.cardType) return false
        if (analyticsEventName != other.analyticsEventName) return false
        if (iconUrl != other.iconUrl) return false
        if (titleValue != other.titleValue) return false
        if (subtitleValue != other.subtitleValue) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, with nullable ones contributing 0 when null.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cardId
        result = 31 * result + cardType.hashCode()
        result = 31 * result + (analyticsEventName?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (titleValue?.hashCode() ?: 0)
        result = 31 * result + (subtitleValue?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(cardId)
        parcel.writeString(cardType)
        parcel.writeString(analyticsEventName)
        parcel.writeString(iconUrl)
        parcel.writeString(titleValue)
        parcel.writeString(subtitleValue)
        // This goes through the getter, so a range taken from the layout is written as an explicit
        // value and becomes the stored field in the rebuilt copy.
        parcel.writeString(temperatureRange)
    }

    companion object CREATOR : Parcelable.Creator<WeatherCardUIModel> {
        override fun createFromParcel(parcel: Parcel): WeatherCardUIModel {
            return WeatherCardUIModel(parcel)
        }

        override fun newArray(size: Int): Array<WeatherCardUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
