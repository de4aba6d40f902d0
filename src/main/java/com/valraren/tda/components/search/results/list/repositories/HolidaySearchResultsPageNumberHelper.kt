/*
 * Works out which results page to request next from a stored pagination config and a count of
 * stored results, and reports result totals with pipe-joined destinations to analytics.
 * calculatePageNumber builds on computeCompletedPages, and trackResultsPage builds on joinTo.
 */
package com.valraren.tda.components.search.results.list.repositories

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequest
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigEntity

class HolidaySearchResultsPageNumberHelper(
    val analytics: HolidaySearchResultsAnalytics
) {

    fun joinTo(request: HolidaySearchFormRequest): String {
        // Destinations are joined with pipes, so [A, B] becomes "A|B".
        return request.to.joinToString("|")
    }

    /**
     * Returns completed pages plus one, so 45 stored at 20 per page gives 3. A total equal to
     * EMPTY_RESULT always yields a next page; otherwise -1 is returned once the stored count
     * reaches the total.
     */
    fun calculatePageNumber(
        config: HolidaySearchResultPaginationConfigEntity,
        storedEntities: Int
    ): Int {

        return when {

            config.totalNumberOfResults == EMPTY_RESULT -> {
                computeCompletedPages(storedEntities, config) + PAGE_NUMBER_INCREMENT
            }

            storedEntities < config.totalNumberOfResults -> {
                computeCompletedPages(storedEntities, config) + PAGE_NUMBER_INCREMENT
            }
            else -> PAGE_NUMBER_ALL_DATA_LOADED
        }
    }

    /**
     * Integer division ignores a partly filled page, so 45 stored at 20 per page counts as 2.
     */
    fun computeCompletedPages(
        storedEntities: Int,
        config: HolidaySearchResultPaginationConfigEntity
    ): Int {
        // A page size of zero is treated as one result per page
        return storedEntities / (if (config.numberOfResultsPerPage == 0) 1 else config.numberOfResultsPerPage)
    }

    fun trackResultsPage(config: HolidaySearchResultPaginationConfigEntity, request: HolidaySearchResultsRequest) {

        // Missing request data or form falls back to an empty destination string.
        val travelDestinations = request.holidaySearchResultsRequestData
            ?.holidaySearchFormRequest
            ?.let { joinTo(it) } ?: ""

        analytics.trackResultsLoaded(
            config.totalNumberOfResults,
            travelDestinations
        )
    }

    private companion object {
        private const val PAGE_NUMBER_ALL_DATA_LOADED = -1
        private const val PAGE_NUMBER_INCREMENT = 1
        private const val EMPTY_RESULT = -1
    }
}
