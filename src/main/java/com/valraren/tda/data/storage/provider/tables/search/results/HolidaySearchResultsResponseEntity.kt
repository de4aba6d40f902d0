package com.valraren.tda.data.storage.provider.tables.search.results

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.tda.data.storage.provider.tables.search.results.converters.HolidaySearchResultResponseConverter

@TypeConverters(
    HolidaySearchResultResponseConverter::class
)
@Entity(
    tableName = "holiday_search_result_response",
    indices = [Index(value = ["request_url_code"], unique = true)]
)
data class HolidaySearchResultsResponseEntity(
    @ColumnInfo(name = "response")
    var resultResponse: HolidaySearchResultResponse? = null,
    @ColumnInfo(name = "country_code")
    var countryCode: String?
){
    /**
     * Left at 0 so Room assigns the id on insert.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    /**
     * Stays at -1 until it is set; the unique index makes a second row with the same code conflict
     * on insert.
     */
    @ColumnInfo(name = "request_url_code")
    var requestUrlCode: Int = -1

    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    /**
     * Room ignores this constructor; it sets the response and the country code to null.
     */
    @Ignore
    constructor() : this(null, null)

    companion object{}
}
