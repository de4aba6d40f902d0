/*
 * Room row that caches one flight search response, stored through FlightSearchResponseConverter,
 * keyed by request_url_code and optionally tied to a country code; FlightSearchDao reads it by
 * code and country.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.FlightSearchResponseConverter

@Entity(
    tableName = "flight_search_response",
    indices = [Index(value = ["request_url_code"], unique = true)]
)
@TypeConverters(FlightSearchResponseConverter::class)
data class FlightSearchResponseEntity(
    @ColumnInfo(name = "flight_search_response")
    var flightSearchResponse: FlightSearchResponse? = null,
    @ColumnInfo(name = "country_code")
    var countryCode: String?
) {

    @Ignore
    constructor() : this(null, null)

    /**
     * Neither constructor sets this, so unless the caller assigns a code before insertResponse,
     * every row uses -1 and the unique index makes each insert replace the previous row.
     */
    @ColumnInfo(name = "request_url_code")
    var requestUrlCode: Int = -1

    @ColumnInfo(name = "time_stamp")
    var timeStamp = 0L

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    companion object
}
