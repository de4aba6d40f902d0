/*
 * Stores one recently viewed holiday in Room: display text, picture and link, the search form it
 * came from, and optional extras. The holiday id is the primary key, in the column key. Three type
 * converters turn the extras and form objects into columns, and the timestamp drives recency
 * ordering in the DAO.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidayDetailsExtrasConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidaySearchFormEntityConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.RecentlyViewedShortlistExtrasConverter

@Entity(tableName = "recent_viewed_holiday_detail")
@TypeConverters(
    HolidayDetailsExtrasConverter::class,
    HolidaySearchFormEntityConverter::class,
    RecentlyViewedShortlistExtrasConverter::class
)
/**
 * As a data class, its equality and hashing cover all ten properties, including the timestamp, so
 * two views of one holiday at different times are not equal.
 */
data class RecentlyViewedHolidayDetailEntity(

    @ColumnInfo(name = "timestamp")
    val timestamp: Long,

    @ColumnInfo(name = "holiday_picture")
    val holidayPictureUrl: String,

    @ColumnInfo(name = "holiday_name")
    val holidayName: String,

    @ColumnInfo(name = "destination_name")
    val destinationName: String,

    @ColumnInfo(name = "country_name")
    val countryName: String,

    @ColumnInfo(name = "holiday_url")
    val holidayUrl: String?,

    @ColumnInfo(name = "holiday_details_extras")
    val holidayDetailsExtras: HolidayDetailsExtras?,

    @ColumnInfo(name = "holiday_search_form_entity")
    val holidaySearchFormEntity: HolidaySearchFormEntity,

    @ColumnInfo(name = "recently_viewed_shortlist_extras")
    val recentlyViewedShortListExtras: RecentlyViewedShortListExtras?,

    @ColumnInfo(name = "key")
    @PrimaryKey
    val holidayId: String
) {
    companion object
}
