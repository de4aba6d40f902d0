package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidaySearchResultsConfigurationConverter

@Entity(tableName = "holiday_search_results_config")
@TypeConverters(HolidaySearchResultsConfigurationConverter::class)
class HolidaySearchResultsConfigEntity(
    @ColumnInfo(name = "holiday_search_results_configuration")
    val configuration: HolidaySearchResultsConfiguration?,

    @ColumnInfo(name = "country_code")
    val countryCode: String?,

) {
    /**
     * The key is not generated, so entities whose id is left unset all use key 0.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey
    var rowId: Int = 0

    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    @Ignore
    constructor() : this(null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidaySearchResultsConfigEntity) return false

        // Only the two constructor values are compared, so row id and timestamp do not count.
        if (configuration != other.configuration) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = configuration?.hashCode() ?: 0
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }

    /**
     * The configuration is printed under the label holidaySearchResultsConfiguration, not its
     * property name.
     */
    override fun toString(): String {
        return "HolidaySearchResultsConfigEntity(" +
                "holidaySearchResultsConfiguration=$configuration, " +
                "countryCode=$countryCode" +
                ")"
    }

    companion object
}
