/*
 * Defines the Room row for excursion_details, keyed by excursion id with a unique index on
 * hash_id. Nested objects such as media, description, segments and price details are stored
 * through the listed type converters. The no-argument constructor is marked @Ignore, so Room does
 * not build rows through it; it only fills empty placeholder values. equals, hashCode and toString
 * all cover the same fifteen constructor fields and leave out hashId, so two entities that differ
 * only in hash_id compare equal.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.details

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.common.GenericContent
import com.valraren.network.models.response.excursions.details.MediaGroup
import com.valraren.network.models.response.excursions.details.SegmentGroup
import com.valraren.network.models.response.excursions.details.WhatsIncluded
import com.valraren.tda.data.models.generic.PriceDetails
import com.valraren.tda.data.storage.provider.tables.excursions.details.converters.GenericContentConverter
import com.valraren.tda.data.storage.provider.tables.excursions.details.converters.MediaGroupConverter
import com.valraren.tda.data.storage.provider.tables.excursions.details.converters.SegmentGroupListConverter
import com.valraren.tda.data.storage.provider.tables.excursions.details.converters.WhatsIncludedConverter
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.PriceDetailsConverter

/**
 * Because hash_id is unique and the DAO inserts with REPLACE, a new row with an existing hashId
 * evicts the old row, even when its excursionId is different.
 */
@Entity(
    tableName = "excursion_details",
    indices = [Index(value = ["hash_id"], unique = true)]
)
/**
 * Declared on the class, these converters apply to every field of this entity.
 */
@TypeConverters(
    MediaGroupConverter::class,
    SegmentGroupListConverter::class,
    PriceDetailsConverter::class,
    GenericContentConverter::class,
    WhatsIncludedConverter::class
)
class ExcursionDetailsEntity(
    id: String,
    checkAvailabilityDeepLink: String,
    media: MediaGroup,
    title: String,
    description: GenericContent,
    segments: List<SegmentGroup>,
    priceDetails: PriceDetails,
    availability: List<String>,
    whatsIncluded: WhatsIncluded?,
    exclusiveToTUI: GenericContent?,
    pricePromise: GenericContent?,
    furtherInfo: GenericContent?,
    howETicketsWork: GenericContent?,
    shareUrl: String?,
    whyTui: GenericContent?
) {

    /**
     * The column is named excursionId rather than id, and the DAO's findByExcursionId query uses
     * this column name.
     */
    @PrimaryKey
    @ColumnInfo(name = "excursionId")
    var id: String = id

    @ColumnInfo(name = "checkAvailabilityDeepLink")
    var checkAvailabilityDeepLink: String = checkAvailabilityDeepLink

    @ColumnInfo(name = "mediaGroup")
    var media: MediaGroup = media

    @ColumnInfo(name = "title")
    var title: String = title

    @ColumnInfo(name = "description")
    var description: GenericContent = description

    @ColumnInfo(name = "segments")
    var segments: List<SegmentGroup> = segments

    @ColumnInfo(name = "priceDetails")
    var priceDetails: PriceDetails = priceDetails

    @ColumnInfo(name = "availability")
    var availability: List<String> = availability

    @ColumnInfo(name = "whatsIncluded")
    var whatsIncluded: WhatsIncluded? = whatsIncluded

    @ColumnInfo(name = "exclusiveToTui")
    var exclusiveToTUI: GenericContent? = exclusiveToTUI

    @ColumnInfo(name = "pricePromise")
    var pricePromise: GenericContent? = pricePromise

    @ColumnInfo(name = "furtherInfo")
    var furtherInfo: GenericContent? = furtherInfo

    @ColumnInfo(name = "howETicketsWork")
    var howETicketsWork: GenericContent? = howETicketsWork

    /**
     * Unlike the other fields, shareUrl is a val, fixed once constructed, so Room can only
     * populate it through the constructor parameter.
     */
    @ColumnInfo(name = "shareUrl")
    val shareUrl: String? = shareUrl

    @ColumnInfo(name = "whyTui")
    var whyTui: GenericContent? = whyTui

    /**
     * Starts at -1 and is not a constructor parameter, so callers must set it after construction.
     * Two rows both left at -1 collide on the unique index, and REPLACE then keeps only the later
     * one.
     */
    @ColumnInfo(name = "hash_id")
    var hashId: Int = -1

    /**
     * Placeholder instance with empty strings and lists, default-constructed MediaGroup,
     * GenericContent and PriceDetails, and null for every optional section.
     */
    @Ignore
    constructor() : this("","", MediaGroup(), "", GenericContent(), emptyList(), PriceDetails(),
        emptyList(), null, null, null, null, null, null, null)

    /**
     * Compares every field taken by the primary constructor but not hashId, so equality ignores
     * the stored hash_id value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionDetailsEntity) return false
        return this.id == other.id &&
                this.checkAvailabilityDeepLink == other.checkAvailabilityDeepLink &&
                this.media == other.media &&
                this.title == other.title &&
                this.description == other.description &&
                this.segments == other.segments &&
                this.priceDetails == other.priceDetails &&
                this.availability == other.availability &&
                this.whatsIncluded == other.whatsIncluded &&
                this.exclusiveToTUI == other.exclusiveToTUI &&
                this.pricePromise == other.pricePromise &&
                this.furtherInfo == other.furtherInfo &&
                this.howETicketsWork == other.howETicketsWork &&
                this.shareUrl == other.shareUrl &&
                this.whyTui == other.whyTui
    }

    /**
     * Folds the same fields as equals, in the same order, multiplying by 31 at each step, with
     * null optional fields counting as 0, so equal entities get equal hashes. For example, an id
     * hash of 1 and a link hash of 2 give 1*31+2=33 after the first two steps. Int overflow simply
     * wraps around.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + checkAvailabilityDeepLink.hashCode()
        result = result * 31 + media.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + segments.hashCode()
        result = result * 31 + priceDetails.hashCode()
        result = result * 31 + availability.hashCode()
        result = result * 31 + (whatsIncluded?.hashCode() ?: 0)
        result = result * 31 + (exclusiveToTUI?.hashCode() ?: 0)
        result = result * 31 + (pricePromise?.hashCode() ?: 0)
        result = result * 31 + (furtherInfo?.hashCode() ?: 0)
        result = result * 31 + (howETicketsWork?.hashCode() ?: 0)
        result = result * 31 + (shareUrl?.hashCode() ?: 0)
        result = result * 31 + (whyTui?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every constructor field but omits hashId; nested objects appear through their own
     * toString.
     */
    override fun toString(): String {
        return "ExcursionDetailsEntity(" +
                "id=$id, " +
                "checkAvailabilityDeepLink=$checkAvailabilityDeepLink, " +
                "media=$media, " +
                "title=$title, " +
                "description=$description, " +
                "segments=$segments, " +
                "priceDetails=$priceDetails, " +
                "availability=$availability, " +
                "whatsIncluded=$whatsIncluded, " +
                "exclusiveToTUI=$exclusiveToTUI, " +
                "pricePromise=$pricePromise, " +
                "furtherInfo=$furtherInfo, " +
                "howETicketsWork=$howETicketsWork, " +
                "shareUrl=$shareUrl, " +
                "whyTui=$whyTui)"
    }

    companion object
}
