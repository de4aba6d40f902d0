/*
 * Holds a call-to-action card: an optional title override, plus the button background and text
 * colors as strings. title falls back to homeCard's layout title when no override is present. The
 * four own fields are parcelled after the base fields, and equals and hashCode cover the same
 * four.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable

class CtaCardUIModel : HighlightsBaseUIModel {
    override val analyticsEventName: String?
    private var titleText: String? = null
    var buttonBackgroundColor: String? = null
    var textColor: String? = null

    /**
     * A null or empty titleText falls back to homeCard's layout title, or "" when there is no
     * layout; a titleText of "Go" gives "Go".
     */
    override val title: String get() =
        if (titleText.isNullOrEmpty()) homeCard.layout?.title.orEmpty() else titleText.orEmpty()

    constructor(
        type: Int,
        cardId: Int,
        cardType: String,
        analyticsEventName: String?
    ) : super(
        type = type,
        cardId = cardId,
        cardType = cardType,
        analyticsEventName = analyticsEventName
    ) {
        // The base constructor receives analyticsEventName too; this override keeps its own copy,
        // which equals, hashCode and the parcel use.
        this.analyticsEventName = analyticsEventName
    }

    /**
     * Reads in the order writeToParcel writes: base fields, then analyticsEventName, titleText,
     * buttonBackgroundColor, textColor. Any change must be made on both sides.
     */
    constructor(parcel: Parcel) : super(parcel) {
        analyticsEventName = parcel.readString()
        titleText = parcel.readString()
        buttonBackgroundColor = parcel.readString()
        textColor = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base fields must match as well before the four own fields are compared.
        if (!super.equals(other)) return false

        other as CtaCardUIModel

        if (analyticsEventName != other.analyticsEventName) return false
        if (titleText != other.titleText) return false
        if (buttonBackgroundColor != other.buttonBackgroundColor) return false
        if (textColor != other.textColor) return false

        return true
    }

    /**
     * Covers the same four fields as equals, each null field adding 0, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (analyticsEventName?.hashCode() ?: 0)
        result = 31 * result + (titleText?.hashCode() ?: 0)
        result = 31 * result + (buttonBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(analyticsEventName)
        parcel.writeString(titleText)
        parcel.writeString(buttonBackgroundColor)
        parcel.writeString(textColor)
    }

    /**
     * Android finds this by the name CREATOR; it rebuilds the card through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CtaCardUIModel> {
        override fun createFromParcel(parcel: Parcel): CtaCardUIModel {
            return CtaCardUIModel(parcel)
        }

        override fun newArray(size: Int): Array<CtaCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
