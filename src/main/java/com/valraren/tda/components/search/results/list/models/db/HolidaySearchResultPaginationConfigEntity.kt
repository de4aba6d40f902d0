/*
 * Describes one page of a search in Room. It holds the page's own hash as primary key, the default
 * request hash it groups under, page and result counts, and the time it was stored, which the
 * expiry sweep compares against.
 */
package com.valraren.tda.components.search.results.list.models.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "holiday_search_result_paging_config",
    indices = [Index(value = [HolidaySearchResultPaginationConfigEntity.DEFAULT_REQUEST_HASH])]
)
data class HolidaySearchResultPaginationConfigEntity(
    @PrimaryKey @ColumnInfo(name = PAGE_REQUEST_HASH) var pageRequestHash: Int,
    @ColumnInfo(name = DEFAULT_REQUEST_HASH) var defaultRequestHashCode: Int,
    @ColumnInfo(name = NUMBER_RESULT_PER_PAGE) var numberOfResultsPerPage: Int = NOT_SET,
    @ColumnInfo(name = NUMBER_PAGES) var numberOfPages: Int = NOT_SET,
    @ColumnInfo(name = NUMBER_OF_RESULTS) var totalNumberOfResults: Int = NOT_SET,
    @ColumnInfo(name = TIMESTAMP) var timeStamp: Long = 0L
    ) {

    companion object {
        const val NUMBER_OF_RESULTS = "number_results"
        const val PAGE_REQUEST_HASH = "page_request_hash"
        const val DEFAULT_REQUEST_HASH = "default_request_hash"
        const val NUMBER_PAGES = "number_pages"
        const val NUMBER_RESULT_PER_PAGE = "number_result_per_page"
        const val TIMESTAMP = "timestamp"
        const val ID = "_id"
        const val NOT_SET = -1
    }

    /**
     * Room builds rows through the primary constructor; this one sets -1 for both hashes and every
     * count.
     */
    @Ignore
    constructor(
    ) : this(NOT_SET, NOT_SET)
}
