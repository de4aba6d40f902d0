package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.FlexibleListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.SelectionItemListConverter
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.AirportConverter
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.IntListConverter
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport

/**
 * Because the index is unique, inserting a second row with a searchId that is already stored
 * breaks the constraint, unless the insert says how to resolve the conflict.
 */
@Entity(tableName = "holiday_recent_searches",
    indices = [Index(value = ["searchId"], unique = true)]
)
@TypeConverters(
    IntListConverter::class,
    AirportConverter::class,
    SelectionItemListConverter::class,
    FlexibleListConverter::class,
)
data class HolidayRecentSearchEntity(
    @ColumnInfo(name = "searchId") val searchId: String,
    @ColumnInfo(name = "timestamp") val timestamp: String,
    @ColumnInfo(name = "departureAirports") val departureAirports: List<Airport>,
    @ColumnInfo(name = "destinations") val destinations: List<Airport>,
    @ColumnInfo(name = "departureDate") val departureDate: String,
    @ColumnInfo(name = "returnDate") val returnDate: String? = null,
    @ColumnInfo(name = "flexible") val flexible: List<FlexibleOption>? = null,
    @ColumnInfo(name = "duration") val duration: List<DurationOption>? = null,
    @ColumnInfo(name = "numberOfAdults") val numberOfAdults: Int,
    @ColumnInfo(name = "childrenAges") val childrenAges: List<Int>? = null
) {
    /**
     * rowId is declared in the body, so equals, hashCode and copy leave it out; the 0 default lets
     * Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    companion object
}
