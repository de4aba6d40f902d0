/*
 * Defines the holiday_search_date_picker_config row, which holds an optional country code and
 * optional start and end dates.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "holiday_search_date_picker_config",
    indices = [
        Index("_id")
    ]
)
data class HolidaySearchDatePickerConfigEntity(
    @ColumnInfo(name = "country_code")
    val countryCode: String? = null,
    @ColumnInfo(name = "start_date")
    val startDate: Date? = null,
    @ColumnInfo(name = "end_date")
    val endDate: Date? = null
) {
    /**
     * The id defaults to 0 and is not generated, so REPLACE inserts keep overwriting one row
     * unless callers set distinct ids.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var configId: Int = 0

    companion object
}
