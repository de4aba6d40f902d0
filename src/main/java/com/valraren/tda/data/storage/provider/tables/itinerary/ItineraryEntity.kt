/*
 * Room row for the itinerary table, keyed by reservation_code and holding one ItineraryResponse
 * whose column goes through the registered converters. Equality, hashing and toString cover both
 * fields, so two rows with equal codes and equal responses compare equal.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.itinerary.ItineraryResponse
import com.valraren.tda.data.storage.provider.tables.itinerary.converters.ItineraryBookingConverter
import com.valraren.tda.data.storage.provider.tables.itinerary.converters.ItineraryConverter
import com.valraren.tda.data.storage.provider.tables.itinerary.converters.ItineraryPassengersConverter
import com.valraren.tda.data.storage.provider.tables.itinerary.converters.ItineraryResponseConverter
import com.valraren.tda.data.storage.provider.tables.itinerary.converters.ItinerarySectionListConverter

/**
 * Room picks among these converters by type for this entity's fields.
 */
@Entity(tableName = "itinerary")
@TypeConverters(
    ItinerarySectionListConverter::class,
    ItineraryConverter::class,
    ItineraryPassengersConverter::class,
    ItineraryBookingConverter::class,
    ItineraryResponseConverter::class,
)
class ItineraryEntity(
    @PrimaryKey
    @ColumnInfo(name = "reservation_code")
    var reservationCode: String,

    @ColumnInfo(name = "itinerary")
    var itinerary: ItineraryResponse
) {

    @Ignore
    constructor() : this("", ItineraryResponse())

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true

        if (other is ItineraryEntity) {
            if (reservationCode == other.reservationCode &&
                itinerary == other.itinerary)
                return true
        }

        return false
    }

    /**
     * Uses the same fields as equals, so equal rows hash alike: result = 31 *
     * reservationCode.hashCode() + itinerary.hashCode().
     */
    override fun hashCode(): Int {
        var result = reservationCode.hashCode()
        result = 31 * result + itinerary.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItineraryEntity(reservationCode=$reservationCode, itinerary=$itinerary)"
    }

    companion object
}
