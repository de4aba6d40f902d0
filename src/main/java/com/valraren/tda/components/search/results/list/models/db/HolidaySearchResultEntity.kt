/*
 * Defines the Room row for one cached holiday search result. The row holds the holiday, its
 * optional info line, the hash of the request that produced it, and a link to the pagination
 * config it belongs to. Deleting that config removes the row through the cascading foreign key.
 */
package com.valraren.tda.components.search.results.list.models.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.result.Holiday
import com.valraren.network.models.response.search.result.Info
import com.valraren.tda.components.search.results.list.models.db.converters.HolidayModelConverter
import com.valraren.tda.components.search.results.list.models.db.converters.InfoModelConverter

@Entity(
    tableName = "holiday_search_result",
    indices = [Index(value = [HolidaySearchResultEntity.PAGED_REQUEST_DATA_HASH])],
    foreignKeys = [
        ForeignKey(
            entity = HolidaySearchResultPaginationConfigEntity::class,
            parentColumns = [HolidaySearchResultPaginationConfigEntity.PAGE_REQUEST_HASH], // primary key column of the pagination config table
            childColumns = [HolidaySearchResultEntity.PAGED_REQUEST_DATA_HASH], // column in this table that references that primary key
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Holiday and Info have no column type of their own; the listed converters map them to and from
 * single columns.
 */
@TypeConverters(HolidayModelConverter::class, InfoModelConverter::class ) // Using the TypeConverter
data class HolidaySearchResultEntity(
    @ColumnInfo(name = RESULT) val holiday: Holiday,
    @ColumnInfo(name = RESULT_INFO_LINE) val holidayInfoLine: Info? = null,
    @ColumnInfo(name = REQUEST_DATA_HASH) val requestDataHash: Int,
    @ColumnInfo(name = PAGED_REQUEST_DATA_HASH) var pagedRequestDataHash: Int = NOT_SET,
) {

    companion object {

        const val RESULT_INFO_LINE = "result_info_line"
        const val RESULT = "result"
        const val REQUEST_DATA_HASH = "request_data_hash"
        const val PAGED_REQUEST_DATA_HASH = "paged_request_data_hash"
        const val ID = "_id"
        const val NOT_SET = -1
    }

    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore it; 0 lets Room
     * assign the next key on insert.
     */
    @ColumnInfo(name = ID)
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
