/*
 * Describes the holiday_search_config row: the configuration object stored through
 * HolidaySearchConfigurationConverter, an optional country code, and a timestamp.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.holiday.config.HolidaySearchConfiguration
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidaySearchConfigurationConverter

@Entity(tableName = "holiday_search_config")
@TypeConverters(HolidaySearchConfigurationConverter::class)
data class HolidaySearchConfigEntity(
    @ColumnInfo(name = "holiday_search_configuration")
    val holidaySearchConfiguration: HolidaySearchConfiguration,
    @ColumnInfo(name = "country_code")
    val countryCode: String?
) {
    /**
     * The id is not generated, so every entity keeps id 0 unless a caller sets it. A REPLACE
     * insert then overwrites the earlier row with that id.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var configId: Int = 0
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    @Ignore
    constructor() : this(HolidaySearchConfiguration(null, null, null, null, null, null), countryCode = null)

    companion object
}
