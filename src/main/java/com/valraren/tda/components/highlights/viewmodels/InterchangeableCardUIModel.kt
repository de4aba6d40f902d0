/*
 * Represents a highlights card whose title, subtitle and action text can be overridden through
 * setters, falling back to the HomeCard layout values. It appends cardId, cardType,
 * analyticsEventName and the three override strings after the base Parcel block and reads them
 * back in the same order, and equals and hashCode cover exactly those fields plus the base ones.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.extensions.intOrZero

class InterchangeableCardUIModel : HighlightsBaseUIModel {

    val cardId: Int
    /**
     * Overrides the base getter with its own field, filled from the same argument, so the value is
     * parcelled in both blocks.
     */
    override val cardType: String
    override val analyticsEventName: String?

    private var customTitle: String? = null
    private var customSubtitle: String? = null
    private var actionTitle: String? = null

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
     * The base block is read first by super(parcel); the fields below must follow writeToParcel's
     * order, and null strings stay null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        cardId = parcel.readInt()
        cardType = parcel.readString().orEmpty()
        analyticsEventName = parcel.readString()
        customTitle = parcel.readString()
        customSubtitle = parcel.readString()
        actionTitle = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base comparison runs first, so homeCard and imageUrl must be set on both sides.
        if (!super.equals(other)) return false

        other as InterchangeableCardUIModel

        if (cardId != other.cardId) return false
        if (cardType != other.cardType) return false
        if (analyticsEventName != other.analyticsEventName) return false
        if (customTitle != other.customTitle) return false
        if (customSubtitle != other.customSubtitle) return false
        if (actionTitle != other.actionTitle) return false

        return true
    }

    override val subtitle: String get() {
        // Uses the override only when it is non-null and non-empty; for example customSubtitle
        // null and layout subtitle null gives "".
        return customSubtitle.takeIf { !it.isNullOrEmpty() }
            ?: homeCard.layout?.subtitle ?: ""
    }

    /**
     * Same fallback as subtitle: customTitle, then the layout title, then "".
     */
    override val title: String get() =
        customTitle.takeIf { !it.isNullOrEmpty() }
            ?: homeCard.layout?.title ?: ""


    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cardId
        result = 31 * result + cardType.hashCode()
        result = 31 * result + analyticsEventName?.hashCode().intOrZero()
        result = 31 * result + customTitle?.hashCode().intOrZero()
        result = 31 * result + customSubtitle?.hashCode().intOrZero()
        result = 31 * result + actionTitle?.hashCode().intOrZero()
        return result
    }

    /**
     * Never returns null: an unset or null actionTitle reads as "", although the field and the
     * parcel keep null.
     */
    fun getActionTitle(): String = actionTitle.orEmpty()

    fun setActionTitle(actionTitle: String?) {
        this.actionTitle = actionTitle
    }

    fun setCustomSubtitle(customSubtitle: String?) {
        this.customSubtitle = customSubtitle
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(cardId)
        parcel.writeString(cardType)
        parcel.writeString(analyticsEventName)
        parcel.writeString(customTitle)
        parcel.writeString(customSubtitle)
        parcel.writeString(actionTitle)
    }

    fun setCustomTitle(customTitle: String?) {
        this.customTitle = customTitle
    }

    companion object CREATOR : Parcelable.Creator<InterchangeableCardUIModel> {
        override fun createFromParcel(parcel: Parcel): InterchangeableCardUIModel {
            return InterchangeableCardUIModel(parcel)
        }

        override fun newArray(size: Int): Array<InterchangeableCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
