/*
 * Runs holiday searches against the travel API and caches what comes back, alongside the stored
 * results configuration and shortlist entries for the current country. searchHolidays zips the API
 * call with both local lookups. On a response that carries a body, it saves pagination data, the
 * results and the shortlist updates, and saves filters only for page 1. It then passes on just the
 * response. searchPage first works out the page to fetch from the stored pagination config and the
 * count of stored results. Cached rows are keyed by two hashes: the request-data hash groups all
 * pages of one search, and the whole-request hash identifies a single page.
 */
package com.valraren.tda.components.search.results.list.repositories

import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequest
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequestData
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.filters.FiltersMapper
import com.valraren.tda.components.languagepicker.interactors.LanguageProvider
import com.valraren.tda.components.search.common.mappers.PriceMapper
import com.valraren.tda.components.search.filters.utils.CustomFiltersBuilder
import com.valraren.tda.components.search.filters.utils.mergeFilters
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultEntity
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigEntity
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsConfigDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import app.booking.service.TravelApiService
import app.util.date.DateHelper

/**
 * Keeps no mutable state of its own; everything persistent goes through the injected DAOs, so
 * calls depend only on what those tables hold at the time.
 */
class HolidaySearchResultsRepository(
    private val tdaApi: TravelApiService,
    private val countryProvider: CountryProvider,
    private val dateUtils: DateHelper,
    private val resultDao: HolidaySearchResultDao,
    private val configDao: HolidaySearchResultPaginationConfigDao,
    private val filtersDao: FiltersDao,
    private val holidaySearchResultsConfigDao: HolidaySearchResultsConfigDao,
    private val customFiltersBuilder: CustomFiltersBuilder,
    private val filtersMapper: FiltersMapper,
    private val priceMapper: PriceMapper,
    private val shortlistHolidayDao: ShortlistHolidayDao,
    private val languageProvider: LanguageProvider,
    private val pageNumberHelper: HolidaySearchResultsPageNumberHelper,
) {

    /**
     * Searching and returns the holidays injecting stored configuration and shortlist entities
     */
    fun searchHolidays(
        request: HolidaySearchResultsRequest,
    ): Single<HolidaySearchResultResponse> {
        // The code may be null: the API call and config lookup receive it unchanged, while the
        // shortlist lookup uses orEmpty on it.
        val countryCode = countryProvider.getCountryCode()
        // Zip emits only when all three sources succeed; an error from any of them fails the whole
        // Single, so none of the save steps below run.
        return Single.zip(
            tdaApi.searchHolidayResults(
                countryCode,
                request
            ),
            holidaySearchResultsConfigDao.findByCountryCode(countryCode),
            shortlistHolidayDao.getSingleByLocale(countryCode.orEmpty(), languageProvider.getCurrentLanguageTag()),
            ResultsZipper
        ).doOnSuccess { (response, config, shortLists) ->
            if (response.response != null) {
                // Pagination config is written before the results, and both run only when the
                // response body is non-null.
                savePaginationConfig(request, response)
                saveResults(response, request)
                // Filters are rebuilt only for the first page, so paging further never overwrites
                // the user's stored filters.
                if (request.pageNumber == 1) {
                    saveFilters(request, response, config)
                }
                // config.configuration may be null; it is passed through to the price formatter
                // unchanged.
                updateShortlists(shortLists, response, config.configuration)
            }
        }.map(ResponseExtractor)
    }

    /**
     * Emits either the Int -1, when no page should be fetched, or a HolidaySearchResultResponse,
     * so callers must check the type. The request object is mutated with the computed page number
     * before searching.
     */
    fun searchPage(request: HolidaySearchResultsRequest): Single<Any> {
        return getPageNumberForRequest(request)
            .flatMap { pageNumber ->
                if (pageNumber == -1) {
                    Single.just(-1)
                } else {
                    request.pageNumber = pageNumber
                    searchHolidays(request)
                }
            }
    }

    /**
     * Returns the stored pagination configuration for the search, or a default one on error
     */
    private fun getPaginationConfig(hashResults: Int): Single<HolidaySearchResultPaginationConfigEntity> {
        // Any error from the lookup is replaced by a default-constructed config, so the zip in
        // getPageNumberForRequest does not fail on it.
        return configDao.getConfigurationForHash(hashResults)
            .onErrorReturn(DefaultConfigOnError)
    }

    private fun getStoredPageNumber(hashResults: Int): Single<Int> {
        // An error here counts as zero stored results, letting the page calculation go ahead as if
        // nothing were cached.
        return resultDao.getPageNumber(hashResults).onErrorReturn(ZeroOnError)
    }

    /**
     * Method that returns the page number for the request
     */
    fun getPageNumberForRequest(request: HolidaySearchResultsRequest): Single<Int> {
        // get the previously stored configuration and page for
        // the current cached search if any
        return Single.zip(
            getPaginationConfig(request.holidaySearchResultsRequestData?.hashCode() ?: 0),
            getStoredPageNumber(request.holidaySearchResultsRequestData?.hashCode() ?: 0),
            { paginationConfig, numberStoredEntities ->
                if (request.pageNumber == 0) {
                    // Tracking happens only for requests still at page 0, inside the zip function,
                    // so it runs synchronously when both lookups have emitted.
                    pageNumberHelper.trackResultsPage(paginationConfig, request)
                }
                // The helper's result goes straight to searchPage, where -1 stops the search. When
                // the request data is null, both lookups above use key 0.
                pageNumberHelper.calculatePageNumber(paginationConfig, numberStoredEntities)
            }
        )
    }

    /**
     * Make and store the filters based on the request and response
     */
    private fun saveFilters(
        request: HolidaySearchResultsRequest,
        holidaySearchResultResponse: HolidaySearchResultResponse,
        config: HolidaySearchResultsConfigEntity,
    ) {
        // Try and get already stored filters
        val currentStoredFilters = filtersDao.loadFilters(
            type = 0
        )

        // Apply custom filters if any
        val customFiltersDb = customFiltersBuilder.buildCustomFilters(
            config = config.configuration,
            holidaySearchResultResponse = holidaySearchResultResponse,
            cachedCustomRangeFilters = currentStoredFilters?.filters?.customRange
        )

        // Merge the available filters with the current filters
        val currentFilters = filtersMapper.convertApiToDb(
            api = holidaySearchResultResponse.response?.filters,
            selectedFilters = request.holidaySearchResultsRequestData?.filters,
            customRanges = customFiltersDb,
            fallbackFilters = currentStoredFilters?.fallbackFilters
        )

        // From a deep link or without user filters, start from the freshly mapped filters,
        // otherwise merge them with the stored ones
        val filtersEntity = if (hasActiveFilters(request.holidaySearchResultsRequestData)) {
            // When the request comes from a deep link or has no selected filters, the stored
            // entity is replaced. Freshly mapped filters become both the filters and the fallback.
            FiltersEntity(
                filters = currentFilters,
                fallbackFilters = currentFilters,
                selectedFilters = request.holidaySearchResultsRequestData?.filters ?: listOf(),
                type = 0
            )
        } else {
            // Otherwise the stored entity, which may be null, is merged with the freshly mapped
            // filters and the selected ones.
            currentStoredFilters.mergeFilters(
                type = 0,
                filters = currentFilters,
                selectedFilters = request.holidaySearchResultsRequestData?.filters ?: listOf()
            )
        }
        // Type 0 is used for both the load and the insert, so each search overwrites the same
        // filters row.
        filtersDao.insert(filtersEntity)
    }

    /**
     * Saves the pagination related data of the search results for the request
     */
    private fun savePaginationConfig(
        request: HolidaySearchResultsRequest,
        holidaySearchResultResponse: HolidaySearchResultResponse,
    ) {
        // Null request data gives hash 0, the same key getPageNumberForRequest uses for its
        // lookups.
        val hashResults = request.holidaySearchResultsRequestData?.hashCode() ?: 0
        val hashRequest = request.hashCode()
        // Missing page count or page size become 0 via intOrZero.
        val numberOfPages = holidaySearchResultResponse.response
            ?.numberOfPages
            .intOrZero()
        val pageSize = holidaySearchResultResponse.response
            ?.numberOfResultsPerPage
            .intOrZero()
        // A missing total defaults to 20 rather than 0.
        val totalResults = holidaySearchResultResponse.response
            ?.totalNumberOfResults ?: 20
        // The stored timestamp comes from dateUtils, so it follows whatever clock that helper
        // uses.
        val updateTime = dateUtils.currentTimeMillis()
        configDao.insertConfiguration(
            HolidaySearchResultPaginationConfigEntity(
                pageRequestHash = hashRequest,
                defaultRequestHashCode = hashResults,
                numberOfResultsPerPage = pageSize,
                numberOfPages = numberOfPages,
                totalNumberOfResults = totalResults,
                timeStamp = updateTime,
            )
        )
    }

    /**
     * Map results to database entities and store them
     */
    private fun saveResults(
        holidaySearchResultResponse: HolidaySearchResultResponse,
        request: HolidaySearchResultsRequest,
    ) {
        // Each holiday becomes one entity carrying the response's shared info line and both
        // hashes. For example, a page of 10 holidays inserts 10 rows with identical hash pairs. A
        // null response or holiday list inserts nothing.
        holidaySearchResultResponse.response
            ?.holidays
            ?.map {
                HolidaySearchResultEntity(
                    holiday = it,
                    holidayInfoLine = holidaySearchResultResponse.response?.info,
                    requestDataHash = request.holidaySearchResultsRequestData?.hashCode() ?: 0,
                    pagedRequestDataHash = request.hashCode()
                )
            }
            ?.let { resultDao.insertResults(it) }
    }

    /**
     * Reads the updated shortlisted entities and the current search result response,
     * maps and stores them
     */
    private fun updateShortlists(
        shortlists: List<ShortlistHolidayEntity>,
        holidaySearchResultResponse: HolidaySearchResultResponse,
        configuration: HolidaySearchResultsConfiguration?,
    ) {
        // Each shortlist entry is paired with the first holiday in this response with the same
        // packageId, or null. mapNotNull then drops unmatched entries, so only shortlisted
        // holidays present on this page are refreshed.
        shortlists.associateWith { shortlist ->
            holidaySearchResultResponse.response?.holidays.orEmpty()
                .find { it.packageId == shortlist.packageId }
        }.mapNotNull { (shortlist, holiday) ->
            holiday
                ?.run {
                    // Only the review whose provider code is PROVIDER_CODE_TA is used. A missing
                    // review yields empty image and text strings.
                    val review = accommodation?.reviews
                        ?.find { it.providerCode == PROVIDER_CODE_TA }
                    // Per-person and total prices are both passed, possibly null, and the mapper
                    // decides the output string.
                    val priceString = priceMapper.formatPrice(
                        pricePerPerson = price?.perPerson?.price,
                        priceTotal = price?.total?.price,
                        configuration = configuration
                    )
                    // The copy keeps every other shortlist field and replaces only price, review
                    // data and booking URL.
                    shortlist.copy(
                        holidayHotelPrice = priceString,
                        holidayReviewImageUrl = review?.image.orEmpty(),
                        holidayReviewText = review?.text.orEmpty(),
                        bookingUrl = bookingUrl
                    )
                }
        }.also {
            // Called even when no shortlist entry matched, with an empty list and the current
            // time.
            shortlistHolidayDao.updateItems(it, dateUtils.getNow().time)
        }
    }

    /**
     * Checks whether the filters are built from scratch: the request comes
     * from a deep link or has no selected filters
     */
    private fun hasActiveFilters(holidaySearchResultsRequestData: HolidaySearchResultsRequestData?) =
        holidaySearchResultsRequestData?.isFromDeepLink == true ||
                holidaySearchResultsRequestData?.filters.isNullOrEmpty()

    /**
     * Used by getPaginationConfig to turn any lookup error into a default-constructed config.
     */
    private object DefaultConfigOnError : Function<Throwable, HolidaySearchResultPaginationConfigEntity> {
        override fun apply(it: Throwable) = HolidaySearchResultPaginationConfigEntity()
    }

    /**
     * Used by getStoredPageNumber to turn any lookup error into a count of 0.
     */
    private object ZeroOnError: Function<Throwable, Int> {
        override fun apply(it: Throwable) = 0
    }

    /**
     * Bundles the three zipped values into a Triple so doOnSuccess can destructure them.
     */
    private object ResultsZipper: Function3<
        HolidaySearchResultResponse,
        HolidaySearchResultsConfigEntity,
        List<ShortlistHolidayEntity>,
        Triple<HolidaySearchResultResponse, HolidaySearchResultsConfigEntity, List<ShortlistHolidayEntity>>
    > {
        override fun apply(
            t1: HolidaySearchResultResponse,
            t2: HolidaySearchResultsConfigEntity,
            t3: List<ShortlistHolidayEntity>
        ) = Triple(t1, t2, t3)
    }

    /**
     * Keeps only the API response once the side effects have run, dropping the config and
     * shortlists.
     */
    private object ResponseExtractor: Function<
        Triple<HolidaySearchResultResponse, HolidaySearchResultsConfigEntity, List<ShortlistHolidayEntity>>,
        HolidaySearchResultResponse
    > {
        override fun apply(
            it: Triple<HolidaySearchResultResponse, HolidaySearchResultsConfigEntity, List<ShortlistHolidayEntity>>
        ) = it.first
    }

    companion object {
        /**
         * Compared against each review's providerCode when choosing the review for shortlist
         * entries.
         */
        private const val PROVIDER_CODE_TA = "TA"
    }
}
