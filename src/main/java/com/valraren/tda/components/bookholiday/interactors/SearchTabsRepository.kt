/*
 * Serves search tabs per locale from a local table while the stored copy is under a day old, and
 * otherwise from the travel API. A network result is saved with the current time, and its top
 * panel replaces all season selector rows before it is mapped to the domain model. A null locale
 * is stored and looked up under an empty string.
 */
package com.valraren.tda.components.bookholiday.interactors

import android.text.format.DateUtils.DAY_IN_MILLIS
import com.valraren.tda.components.bookholiday.mappers.SearchTabsDtoMapper
import com.valraren.tda.components.bookholiday.mappers.SearchTabsEntityMapper
import com.valraren.tda.components.bookholiday.mappers.SeasonSelectorEntityMapper
import com.valraren.tda.components.bookholiday.model.SearchTabs
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao
import app.booking.service.TravelApiService
import app.core.util.time.TimeProvider
import io.reactivex.Single

class SearchTabsRepository(
    private val api: TravelApiService,
    private val searchTabsDao: SearchTabsDao,
    private val timeProvider: TimeProvider,
    private val dtoMapper: SearchTabsDtoMapper,
    private val entityMapper: SearchTabsEntityMapper,
    private val seasonSelectorDao: SeasonSelectorDao,
    private val seasonSelectorEntityMapper: SeasonSelectorEntityMapper
) {

    fun getSearchTabs(locale: String?): Single<SearchTabs> {

        return getSearchTabsFromLocalStorage(locale ?: "")
            .onErrorResumeNext { fetchAndCacheSearchTabs(locale) }
    }

    private fun getSearchTabsFromLocalStorage(locale: String?): Single<SearchTabs> {
        return searchTabsDao.getSearchTabs(locale ?: "")
            .filter {
                // Example: a row stamped at 1,000 ms is kept until the clock reads 86,400,999 and
                // dropped from 86,401,000 on. A dropped row leaves the chain empty, so toSingle
                // fails with NoSuchElementException.
                isWithinCacheWindow(it.timeStamp)
            }
            .map {
                it.searchTabs
            }
            .toSingle()
            .map { with(entityMapper) { it.toDomainSearchTabs() } }
    }

    private fun fetchAndCacheSearchTabs(locale: String?): Single<SearchTabs> {
        return api.getSearchTabs(locale)
            .doOnSuccess {
                searchTabsDao.replace(
                    with(entityMapper) { it.toSearchTabsEntity(locale ?: "") }.apply {
                        timeStamp = timeProvider.currentTimeMillis()
                    }
                )
                seasonSelectorDao.replaceAll(
                    seasonSelectorEntityMapper.mapToEntities(it.topPanel)
                )
            }
            .map {
                with(dtoMapper) { it.mapSearchTabs() }
            }
    }

    // Cached tabs are valid for one day
    private fun isWithinCacheWindow(timeStamp: Long) = timeProvider.currentTimeMillis() - timeStamp < DAY_IN_MILLIS
}
