/*
 * Stores a holiday search form: departure airports, destinations, date, durations, flexibility and
 * passengers, with selection and flexibility lists handled by the converters named in
 * @TypeConverters. Jackson property names on each field let the same class be written as JSON. The
 * unique index on hash_id allows one row per hash value, so a hash of the search criteria, such as
 * createUniqueHash returns, can stop the same search being stored twice.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.FlexibleListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.SelectionItemListConverter
import java.util.Date

/**
 * Inserting a row whose hash_id already exists fails or replaces, depending on the DAO's conflict
 * strategy. The default -1 is a value too, so two rows left unhashed collide.
 */
@Entity(tableName = "holiday_search_latest_form", indices = [Index(value = ["hash_id"], unique = true,)])
@TypeConverters(
    SelectionItemListConverter::class,
    FlexibleListConverter::class,
)
data class HolidaySearchFormEntity(
    @JsonProperty("departureAirports")
    @ColumnInfo(name = "departure_airports")
    val departureAirports: List<SelectionItem>? = null,
    @JsonProperty("departureAirportsLeafs")
    @ColumnInfo(name = "departure_airports_leafs")
    val departureAirportsLeafs: List<SelectionItem>? = null,
    @JsonProperty("whereTo")
    @ColumnInfo(name = "where_to")
    val whereTo: List<SelectionItem>? = null,
    @JsonProperty("departureDate")
    @ColumnInfo(name = "departure_date")
    var departureDate: Date? = null,
    @JsonProperty("duration")
    @ColumnInfo(name = "duration")
    var duration: List<DurationOption>? = null,
    @JsonProperty("flexibility")
    @ColumnInfo(name = "flexibility")
    var flexibility: List<FlexibleOption>? = null,
    @JsonProperty("passengers")
    @ColumnInfo(name = "passenger_map")
    var passengers: List<Passenger>? = null,
    @JsonProperty("hashId")
    @ColumnInfo(name = "hash_id")
    val hashId: Int = -1,
) {
    /**
     * Room generates the id on insert while it is 0. The id is not part of the hash, so identical
     * searches still share one hash_id.
     */
    @JsonProperty("id")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var formId: Int = 0

    companion object
}
