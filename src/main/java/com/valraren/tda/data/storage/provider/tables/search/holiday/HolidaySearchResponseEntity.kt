package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidaySearchResponseConverter

@Entity(
    tableName = "holiday_search_response",
    indices = [Index(value = ["request_url_code"], unique = true)]
)
@TypeConverters(HolidaySearchResponseConverter::class)
class HolidaySearchResponseEntity(
    @ColumnInfo(name = "holiday_search_response")
    val holidaySearchResponse: HolidaySearchResponse? = null,

    @ColumnInfo(name = "country_code")
    val countryCode: String?

) {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    @ColumnInfo(name = "request_url_code")
    var requestUrlCode: Int = -1

    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    /**
     * Room skips this no-argument constructor and builds rows through the primary constructor.
     */
    @Ignore
    constructor() : this(null, null)

    /**
     * Rows that differ only in row id, request code or timestamp still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidaySearchResponseEntity) return false

        if (holidaySearchResponse != other.holidaySearchResponse) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    override fun hashCode(): Int {
        // This follows the same fields as equals, and a null value counts as 0.
        var result = holidaySearchResponse?.hashCode() ?: 0
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HolidaySearchResponseEntity(" +
                "holidaySearchResponse=$holidaySearchResponse, " +
                "countryCode=$countryCode" +
                ")"
    }

    companion object
}
