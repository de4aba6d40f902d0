/*
 * Sits between the flight search form's view model and its repositories. It exposes the stored
 * form and the season selector as LiveData, reloads configuration, saves form entities and turns a
 * form into a search results web link. Configuration loading runs as one Rx chain that refreshes
 * the season selector, clears the search cache and then fetches the cached configuration. A
 * successful fetch writes a default form entity back through the repository. The season selector
 * is keyed by the same translated module-config string both when observed and when updated.
 */
package com.valraren.tda.components.search.flight.form.interactors

import androidx.lifecycle.LiveData
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.tda.R
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchRequestHelper
import com.valraren.tda.components.search.flight.common.mappers.FlightsAndRoutesMapper
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.flight.common.repositories.FlightSearchRepository
import com.valraren.tda.components.search.flight.form.mappers.FlightSearchFormMapper
import com.valraren.tda.components.search.seasonselector.SeasonSelectorWrapper
import com.valraren.tda.components.search.seasonselector.repository.SeasonSelectorRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

class FlightSearchFormInteractor(
    private val flightSearchRepository: FlightSearchRepository,
    private val seasonSelectorRepository: SeasonSelectorRepository,
    private val flightSearchFormMapper: FlightSearchFormMapper,
    private val flightsAndRoutesMapper: FlightsAndRoutesMapper,
    private val flightSearchRequestHelper: FlightSearchRequestHelper,
    private val stringProvider: StringProvider
) {

    fun observeSeasonSelector(): LiveData<SeasonSelectorWrapper> {
        return seasonSelectorRepository.observeSeasonSelector(
            stringProvider.getString(R.string.module_config_name_flight_search)
        )
    }

    fun observeFormEntity(): LiveData<FlightSearchEntity> {
        return flightSearchRepository.observeFlightSearchForm()
    }

    fun saveFormEntity(defaultFlightSearchFormEntity: FlightSearchEntity) {
        flightSearchRepository.saveDefaultFlightSearch(defaultFlightSearchFormEntity)
    }

    private fun clearSearchForm(): Completable {
        return flightSearchRepository.clearSearchCache()
    }

    /**
     * The save in doOnSuccess runs before downstream subscribers receive the model, and only on
     * success; errors pass through without writing anything.
     */
    fun fetchConfiguration(): Single<FlightSearchConfigurationModel> {
        return flightSearchRepository
            .getCachedFlightSearchConfiguration()
            .map { flightsAndRoutesMapper.toConfigurationModel(it) }
            .doOnSuccess { saveFormEntity(flightSearchFormMapper.createEntityFromConfig(it)) }
    }

    /**
     * andThen starts each step only after the previous one completes, so the cache is cleared
     * after the season selector update and the configuration is read last; a failure in any step
     * ends the chain with that error.
     */
    fun loadFormConfiguration(shouldCallNewApi: Boolean): Single<FlightSearchConfigurationModel> {
        return seasonSelectorRepository.updateSeasonSelector(
            key = stringProvider.getString(R.string.module_config_name_flight_search),
            shouldUseNewApi = shouldCallNewApi
        ).andThen(clearSearchForm())
            .andThen(fetchConfiguration())
    }

    fun fetchWebLink(flightSearchFormEntity: FlightSearchEntity): Single<String> {
        return flightSearchRepository
            .fetchFlightSearchResults(
                requestData = flightSearchRequestHelper.createResultsRequest(
                    flightSearchFormEntity
                ),
            )
            .map(SearchWebLinkExtractor)
    }

    /**
     * Nothing is saved until the Completable is subscribed, and each subscription saves again.
     */
    fun insertFormEntity(flightSearchFormEntity: FlightSearchEntity): Completable {
        return Completable.fromAction { flightSearchRepository.saveFlightSearchForm(flightSearchFormEntity) }
    }

    private object SearchWebLinkExtractor : Function<FlightSearchResultsResponse, String> {

        override fun apply(response: FlightSearchResultsResponse): String {
            // A response without searchResults, or with a null webLink, maps to an empty string
            // instead of failing the Single.
            return response.searchResults?.webLink.orEmpty()
        }
    }
}
