/*
 * Handles a deep link. It rebuilds a search form from the bundle, stores it and refreshes it among
 * the recent searches, then delegates to the shared builder. The builder reads the latest stored
 * form, so the results reflect this saved entity.
 */
package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchInteractor
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.recentsearches.interactor.HolidayRecentSearchInteractor
import com.valraren.tda.components.search.results.list.request.mapper.HolidayFormEntityBundleMapper
import com.valraren.tda.components.search.results.list.viewmodels.HolidaySearchResultsModels
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.createUniqueHash
import io.reactivex.Single

class HolidaySearchResultsModelsFromBundle(
    val bundle: Bundle,
    settingsRepository: SettingsRepository,
    private val mapper: HolidayFormEntityBundleMapper,
    private val searchRepository: HolidaySearchRepository,
    private val searchInteractor: HolidaySearchInteractor,
    private val recentSearchInteractor: HolidayRecentSearchInteractor,
    private val requestHelper: HolidaySearchRequestHelper,
    private val builder: HolidaySearchResultsModelsBuilder,
): HolidaySearchResultsModelsBuilderStrategy {

    /**
     * The builder's Single is chained with andThen. It therefore runs only after the insert, the
     * delete and the save have all completed, and any failure in that chain skips it.
     */
    override fun buildModels() : Single<HolidaySearchResultsModels> {
        // The delete comes before the save. Any earlier recent-search entry with the same unique
        // hash is removed before the new entity is added again.
        return loadFormEntity()
            .flatMapCompletable { newFormEntity ->
                /**
                 * Save the search we received and refresh it in the recent searches
                 */
                searchRepository.insertSearchFormCompletable(newFormEntity)
                    .andThen(recentSearchInteractor.deleteRecentSearch(newFormEntity.createUniqueHash().toString()))
                    .andThen(recentSearchInteractor.saveRecentSearch(newFormEntity))

            }
            .andThen(builder.buildModels(bundle))
    }

    /**
     * The form is built in three steps. First the bundle is mapped with the fetched config and
     * container. Next, a request is built from that form to fetch a matching search container.
     * Last, the bundle's duration selection is applied against that container.
     */
    private fun loadFormEntity(): Single<HolidaySearchFormEntity> =
        searchInteractor
            .fetchConfigAndSearchContainer()
            .map { (config, container) ->
                // map bundle to search form entity
                val newFormEntity = mapper.buildSearchForm(bundle, config, container)
                // The config is carried forward because the next step needs it to build the
                // request.
                config to newFormEntity
            }
            .flatMap { (config, newFormEntity) ->
                // build search request for search container
                val request = requestHelper.buildRequest(config, newFormEntity)
                // This container belongs to the new form's own request, so the duration step
                // checks against the search that was actually made.
                searchInteractor
                    .fetchSearchContainer(request)
                    .map {
                        // pass along search container + new form entity for next step
                        newFormEntity to it
                    }
            }
            .map { (newFormEntity, searchContainer) ->
                mapper.applyDurationSelection(bundle, newFormEntity, searchContainer)
                // The return value of applyDurationSelection is not used. The same entity instance
                // goes on to be saved.
                newFormEntity
            }
}
