package com.valraren.tda.components.search.more.repository

import com.valraren.tda.components.bookholiday.model.SearchTabsMoreItem
import com.valraren.tda.components.search.more.mapper.MoreTabEntityMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao

import io.reactivex.Single

/**
 * Repository class responsible for interacting with the database to load
 * the search tabs data and convert its "more" tab items into models for the UI layer.
 *
 * @param dao The Data Access Object ([SearchTabsDao]) used to query search tabs data.
 * @param countryProvider Provides the country code used to load the relevant search tabs.
 * @param entityMapper Maps the stored "more" tab items into [SearchTabsMoreItem] objects.
 */
class SearchMoreFormRepository(
    private val dao: SearchTabsDao,
    private val countryProvider: CountryProvider,
    private val entityMapper: MoreTabEntityMapper
) {

    /**
     * Loads the search tabs from the database based on the country code and maps
     * the items of their "more" tab to a list of [SearchTabsMoreItem] objects.
     *
     * An empty country code is used when none is available, and an empty list is
     * emitted when there is no "more" tab.
     *
     * @return A [Single] emitting a list of [SearchTabsMoreItem] objects.
     */
    fun loadMoreItems(): Single<List<SearchTabsMoreItem>> {
        // A missing "more" tab and a null items list both become an empty list, so the mapper
        // never receives null. DAO errors pass through the Single unchanged and become the view
        // model's Error state.
        return dao.getSearchTabs(countryProvider.getCountryCode().orEmpty()).map { holidayTabs ->
            entityMapper.map(
                holidayTabs.searchTabs.moreTab?.items.orEmpty()
            )
        }
    }
}
