/*
 * Represents a highlights card that carries a list of nested card models plus an action title and
 * optional title overrides. It extends the base Parcel format: after the base block it writes
 * cardId, cardType, analyticsEventName, the custom title and subtitle, the nested list and
 * actionTitle, and the Parcel constructor reads them back in that order. The nested list is
 * parcelled element by element, so each element must itself be Parcelable.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable

class HighlightsCarouselUIModel : HighlightsBaseUIModel {

    val cardId: Int
    /**
     * Overrides the base getter with its own field; since the base constructor also stores the
     * same argument, cardType and analyticsEventName appear twice in the parcel, once per block.
     */
    override val cardType: String
    override val analyticsEventName: String?
    private var actionTitle: String

    private var customTitle: String? = null
    private var customSubtitle: String? = null

    private var carouselCards: List<HighlightsBaseUIModel>

    constructor(
        type: Int,
        cardId: Int,
        cardType: String,
        analyticsEventName: String?,
        carouselCards: List<HighlightsBaseUIModel>,
        actionTitle: String
    ) : super(type, cardId, cardType, analyticsEventName) {
        this.cardId = cardId
        this.cardType = cardType
        this.analyticsEventName = analyticsEventName
        this.carouselCards = carouselCards
        this.actionTitle = actionTitle
    }

    /**
     * super(parcel) runs first and consumes the base block, leaving the parcel positioned at
     * cardId.
     */
    constructor(parcel: Parcel) : super(parcel) {
        cardId = parcel.readInt()
        cardType = parcel.readString().orEmpty()
        analyticsEventName = parcel.readString()
        customTitle = parcel.readString()
        customSubtitle = parcel.readString()

        // Read the carousel cards
        val modelList = mutableListOf<HighlightsBaseUIModel>()
        // readList appends into modelList and rebuilds each element through the CREATOR of the
        // class recorded when it was written, so nested subclasses keep their type.
        parcel.readList(modelList, HighlightsBaseUIModel::class.java.classLoader)
        carouselCards = modelList
        actionTitle = parcel.readString().orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HighlightsCarouselUIModel

        if (cardId != other.cardId) return false
        if (cardType != other.cardType) return false
        if (analyticsEventName != other.analyticsEventName) return false
        if (customTitle != other.customTitle) return false
        if (customSubtitle != other.customSubtitle) return false
        // List equality compares elements pairwise with each model's equals, so both order and
        // nested content matter.
        if (carouselCards != other.carouselCards) return false
        if (actionTitle != other.actionTitle) return false

        return true
    }

    override val subtitle: String get() {
        // A null or empty override falls back to the layout subtitle, then to ""; for example
        // customSubtitle "" with layout subtitle "Sale" gives "Sale".
        return customSubtitle.takeIf { !it.isNullOrEmpty() }
            ?: homeCard.layout?.subtitle ?: ""
    }

    override val title: String get() =
        customTitle.takeIf { !it.isNullOrEmpty() }
            ?: homeCard.layout?.title ?: ""

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cardId
        result = 31 * result + cardType.hashCode()
        result = 31 * result + (analyticsEventName?.hashCode() ?: 0)
        result = 31 * result + (customTitle?.hashCode() ?: 0)
        result = 31 * result + (customSubtitle?.hashCode() ?: 0)
        // Hashes the same fields equals compares, including the nested list, so equal carousels
        // hash alike.
        result = 31 * result + carouselCards.hashCode()
        result = 31 * result + actionTitle.hashCode()
        return result
    }

    fun getActionTitle(): String = actionTitle

    fun getCustomSubtitle(): String? = customSubtitle

    fun getCustomTitle(): String? = customTitle

    fun getCarouselCards(): List<HighlightsBaseUIModel> = carouselCards

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(cardId)
        parcel.writeString(cardType)
        parcel.writeString(analyticsEventName)
        parcel.writeString(customTitle)
        parcel.writeString(customSubtitle)

        // Write the carousel cards
        parcel.writeList(getCarouselCards())

        parcel.writeString(actionTitle)
    }

    fun setCustomSubtitle(customSubtitle: String?) {
        this.customSubtitle = customSubtitle
    }

    fun setCustomTitle(customTitle: String?) {
        this.customTitle = customTitle
    }

    companion object CREATOR : Parcelable.Creator<HighlightsCarouselUIModel> {
        override fun createFromParcel(parcel: Parcel): HighlightsCarouselUIModel {
            return HighlightsCarouselUIModel(parcel)
        }

        override fun newArray(size: Int): Array<HighlightsCarouselUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
