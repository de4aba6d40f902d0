/*
 * Room row that holds the detail content of one destination within a booking. It has plain columns
 * plus five nested response values that the listed converters store as single columns. Rows are
 * keyed by booking reference, type and hash, and each row belongs to a parent DestinationEntity
 * row through its booking reference. equals, hashCode and toString are written out by hand over
 * all thirteen properties, so adding or removing a property means updating all three.
 */
package com.valraren.tda.data.storage.provider.tables.destinations.details

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.common.DestinationRecommendations
import com.valraren.network.models.response.destinations.details.DestinationBasicInfo
import com.valraren.network.models.response.destinations.details.DestinationInterests
import com.valraren.network.models.response.destinations.details.DestinationLocation
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationEntity
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.DestinationBasicInfoConverter
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.DestinationExcursionCarouselConverter
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.DestinationInterestsConverter
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.DestinationRecommendationsConverter
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.LocationConverter

/**
 * Deleting a parent destination row cascades to every details row with the same bookingReference.
 * A details row whose bookingReference has no parent row breaks the foreign key. destinationId,
 * category and categoryDetails are not part of the primary key, so two rows that differ only in
 * those fields collide, and the DAO's REPLACE insert keeps the later one.
 */
@Entity(
    tableName = "destination_details",
    foreignKeys = [ForeignKey(
        entity = DestinationEntity::class,
        parentColumns = ["bookingReference"],
        childColumns = ["bookingReference"],
        onDelete = ForeignKey.CASCADE
    )],
    primaryKeys = ["bookingReference", "type", "hash"]
)
/**
 * Room chooses a converter by field type, turning the basicInfo list and each nested object into
 * one column value when writing and back when reading.
 */
@TypeConverters(
    DestinationBasicInfoConverter::class,
    DestinationRecommendationsConverter::class,
    DestinationInterestsConverter::class,
    LocationConverter::class,
    DestinationExcursionCarouselConverter::class,
)
/**
 * The hash property is a stored key column and is separate from hashCode().
 */
class DestinationDetailsEntity(
    @ColumnInfo(name = "bookingReference") val bookingReference: String,
    @ColumnInfo(name = "destinationId") val destinationId: String,
    @ColumnInfo(name = "category") val category: String,
    @ColumnInfo(name = "categoryDetails") val categoryDetails: String?,
    @ColumnInfo(name = "basicInfo") val basicInfo: List<DestinationBasicInfo>,
    @ColumnInfo(name = "website") val website: String?,
    @ColumnInfo(name = "recommendations") val recommendations: DestinationRecommendations?,
    @ColumnInfo(name = "interests") val interests: DestinationInterests?,
    @ColumnInfo(name = "address") val address: String?,
    @ColumnInfo(name = "location") val location: DestinationLocation?,
    @ColumnInfo(name = "excursionCarousel") val excursionCarousel: DestinationExcursionCarousel?,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "hash") val hash: Int,
) {

    /**
     * Two entities are equal only when all thirteen properties match. Nullable properties count as
     * equal when both are null, and basicInfo uses List equality, which compares elements in
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationDetailsEntity) return false

        if (bookingReference != other.bookingReference) return false
        if (destinationId != other.destinationId) return false
        if (category != other.category) return false
        if (categoryDetails != other.categoryDetails) return false
        if (basicInfo != other.basicInfo) return false
        if (website != other.website) return false
        if (recommendations != other.recommendations) return false
        if (interests != other.interests) return false
        if (address != other.address) return false
        if (location != other.location) return false
        if (excursionCarousel != other.excursionCarousel) return false
        if (type != other.type) return false
        if (hash != other.hash) return false

        return true
    }

    /**
     * Folds the same thirteen properties as equals, using the usual multiply-by-31 step, so equal
     * entities get equal codes. A null field adds 0; for example, a running value r becomes 31 * r
     * when categoryDetails is null. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = bookingReference.hashCode()
        result = 31 * result + destinationId.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + (categoryDetails?.hashCode() ?: 0)
        result = 31 * result + basicInfo.hashCode()
        result = 31 * result + (website?.hashCode() ?: 0)
        result = 31 * result + (recommendations?.hashCode() ?: 0)
        result = 31 * result + (interests?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (excursionCarousel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        // The stored hash column is added as it is, not hashed again.
        result = 31 * result + hash
        return result
    }

    /**
     * Names every property. Nested values print through their own toString.
     */
    override fun toString(): String {
        return "DestinationDetailsEntity(" +
                "bookingReference=$bookingReference, " +
                "destinationId=$destinationId, " +
                "category=$category, " +
                "categoryDetails=$categoryDetails, " +
                "basicInfo=$basicInfo, " +
                "website=$website, " +
                "recommendations=$recommendations, " +
                "interests=$interests, " +
                "address=$address, " +
                "location=$location, " +
                "excursionCarousel=$excursionCarousel, " +
                "type=$type, " +
                "hash=$hash)"
    }

    companion object
}
