/*
 * Room row that holds the flight search configuration response in one column, converted by
 * FlightSearchConfigConverter, along with an optional country code and a timestamp;
 * FlightSearchDao writes it with insertConfig and reads it with loadConfig.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightsAndRoutesConfigurationDefault
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.FlightSearchConfigConverter

@Entity(tableName = "flight_search_config")
@TypeConverters(FlightSearchConfigConverter::class)
data class FlightSearchConfigEntity(
    @ColumnInfo(name = "flight_search_configuration")
    var response: FlightSearchConfigurationResponse,
    @ColumnInfo(name = "country_code")
    var countryCode: String?
) {

    @Ignore
    constructor() : this(
        FlightSearchConfigurationResponse(
            defaults = FlightsAndRoutesConfigurationDefault("")
        ),
        null
    )

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    @ColumnInfo(name = "time_stamp")
    var timeStamp = 0L

    companion object
}
