/*
 * Room entity for one flight recent search in flight_holiday_recent_searches. Route, dates and
 * passenger counts are constructor columns, and childrenAges is stored through IntListConverter.
 * searchId is the unique lookup key, while the surrogate _id primary key is generated by Room on
 * insert.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.IntListConverter

/**
 * The unique index means inserts with ABORT fail on a repeated searchId, and the searchId lookups
 * match at most one row.
 */
@Entity(
    tableName = "flight_holiday_recent_searches",
    indices = [
        Index(value = ["searchId"], unique = true)
    ])
/**
 * This converter is needed because SQLite has no list column type for childrenAges.
 */
@TypeConverters(IntListConverter::class)
data class FlightRecentSearchEntity(

    @ColumnInfo(name = "searchId")
    val searchId: String,

    @ColumnInfo(name = "timestamp")
    val timestamp: String,

    @ColumnInfo(name = "departureDate")
    val departureDate: String,

    @ColumnInfo(name = "returnDate")
    val returnDate: String? = null,

    @ColumnInfo(name = "departureAirportCode")
    val departureAirportCode: String,

    @ColumnInfo(name = "departureAirportName")
    val departureAirportName: String,

    @ColumnInfo(name = "destinationAirportCode")
    val destinationAirportCode: String,

    @ColumnInfo(name = "destinationAirportName")
    val destinationAirportName: String,

    @ColumnInfo(name = "flexible")
    val flexible: Int? = null,

    @ColumnInfo(name = "numberOfAdults")
    val numberOfAdults: Int,

    @ColumnInfo(name = "numberOfChildren")
    val numberOfChildren: Int? = null,

    @ColumnInfo(name = "childrenAges")
    val childrenAges: List<Int>? = null
) {
    /**
     * Declared in the body, not the constructor, so it is left out of equals, hashCode and copy.
     * Two searches with the same fields but different _id values compare equal. Leaving it at 0
     * lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId : Int = 0
}
