/*
 * Holds the display data a highlights list item takes from a HomeCard and round-trips it through
 * an Android Parcel. The Parcel constructor reads fields in the same order writeToParcel writes
 * them, after the superclass block, so the two must change together. title, subtitle and priority
 * are read from homeCard on each access, and equals and hashCode cover the same nine fields.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.viewmodels.HasViewModelPriority

/**
 * Base class for all recycler view item models that use homecard data
 */

open class HighlightsBaseUIModel : BaseCardUIModel, HasViewModelPriority {

    private val baseCardType: String
    private val baseAnalyticsEventName: String?
    open val cardType: String get() = baseCardType
    open val analyticsEventName: String? get() = baseAnalyticsEventName

    /**
     * Must be set before priority, title, subtitle, equals, hashCode or writeToParcel run, or
     * Kotlin throws UninitializedPropertyAccessException; the Parcel constructor falls back to an
     * empty HomeCard().
     */
    lateinit var homeCard: HomeCard
    lateinit var imageUrl: String

    override val priority: Int get() = homeCard.priority
    /**
     * footer, trackingId, metadata and badge are not parcelled, so a rebuilt model has them null.
     */
    var footer: String? = null
    var trackingId: String? = null
    var shareModel: ShareModel? = null
    var deeplink: String? = null
    var metadata: Map<String, String>? = null
    var badge: String? = null

    constructor(
        type: Int,
        cardId: Int,
        cardType: String,
        analyticsEventName: String?
    ) : super(type, cardId) {
        this.baseCardType = cardType
        this.baseAnalyticsEventName = analyticsEventName
    }

    constructor(parcel: Parcel) : super(parcel) {
        // orEmpty turns a null string into "" here and for imageUrl, while analyticsEventName and
        // deeplink stay nullable.
        baseCardType = parcel.readString().orEmpty()
        baseAnalyticsEventName = parcel.readString()
        shareModel = parcel.readParcelable<ShareModel>(ShareModel::class.java.classLoader)
        deeplink = parcel.readString()
        homeCard =
            parcel.readParcelable(HomeCard::class.java.classLoader) ?: HomeCard()
        imageUrl = parcel.readString().orEmpty()
    }

    open val title: String get() = homeCard.layout?.title.orEmpty()

    open val subtitle: String get() = homeCard.layout?.subtitle.orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass is never equal to a base instance even when the shared
        // fields agree.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HighlightsBaseUIModel

        if (cardType != other.cardType) return false
        if (analyticsEventName != other.analyticsEventName) return false
        if (shareModel != other.shareModel) return false
        if (deeplink != other.deeplink) return false
        if (metadata != other.metadata) return false
        if (badge != other.badge) return false
        if (footer != other.footer) return false
        if (homeCard != other.homeCard) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + analyticsEventName?.hashCode().intOrZero()
        result = 31 * result + shareModel?.hashCode().intOrZero()
        result = 31 * result + deeplink?.hashCode().intOrZero()
        result = 31 * result + metadata?.hashCode().intOrZero()
        result = 31 * result + badge?.hashCode().intOrZero()
        result = 31 * result + footer?.hashCode().intOrZero()
        result = 31 * result + homeCard.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    /**
     * Subclasses call this first and then append their own fields, so their parcels hold this
     * block followed by theirs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(cardType)
        parcel.writeString(analyticsEventName)
        parcel.writeParcelable(shareModel, flags)
        parcel.writeString(deeplink)
        parcel.writeParcelable(homeCard, flags)
        parcel.writeString(imageUrl)
    }

    class Types {
        companion object
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightsBaseUIModel> =
            object : Parcelable.Creator<HighlightsBaseUIModel> {
                override fun createFromParcel(parcel: Parcel): HighlightsBaseUIModel =
                    HighlightsBaseUIModel(parcel)
                override fun newArray(size: Int): Array<HighlightsBaseUIModel?> =
                    arrayOfNulls(size)
            }
    }
}
