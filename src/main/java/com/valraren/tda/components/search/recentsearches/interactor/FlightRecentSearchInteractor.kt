/*
 * Connects flight recent-search storage with the flight search form: it maps form entities into
 * recent-search records for saving, streams stored searches as UI models, and applies a chosen
 * recent search back onto the form. Passenger settings come from the form's defaultConfigurations,
 * turned into PaxConfigData and given to the mapper both when listing and when applying. Applying
 * waits for the stored recent search and the current form before saving the merged form and
 * emitting it.
 */
package com.valraren.tda.components.search.recentsearches.interactor

import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.search.flight.common.repositories.FlightSearchRepository
import com.valraren.tda.components.search.recentsearches.mappers.FlightRecentSearchMapper
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.tda.components.search.recentsearches.repository.FlightRecentSearchRepository
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class FlightRecentSearchInteractor(
    private val repositoryFlight: FlightRecentSearchRepository,
    private val flightSearchRepository: FlightSearchRepository,
    private val flightRecentSearchMapper: FlightRecentSearchMapper
) {

    fun saveRecentSearch(flightSearchEntity: FlightSearchEntity) : Completable {
        return repositoryFlight.saveRecentSearch(
            flightRecentSearchMapper.toRecentSearchEntity(flightSearchEntity)
        )
    }

    fun deleteRecentSearch(selectedSearchId: String): Completable {
        return repositoryFlight.deleteRecentSearch(selectedSearchId)
    }

    /**
     * The caller supplies the pax config, for example from getSearchPaxConfig; each emitted list
     * is mapped item by item, so an empty list stays empty.
     */
    fun observeRecentSearches(searchPaxConfigData: PaxConfigData): Flowable<List<FlightRecentSearchUiModel>> {
        return repositoryFlight.observeRecentSearches()
            .map {
                it.map { flightRecentSearch ->
                    flightRecentSearchMapper.mapToUiModel(
                        flightRecentSearch, searchPaxConfigData
                    )
                }
            }
    }

    fun getSearchPaxConfig(): Single<PaxConfigData> = flightSearchRepository.getFlightSearchForm()
        .map { flightSearchEntity ->
            PaxConfigData().apply {
                updateFromFlightConfig(flightSearchEntity.defaultConfigurations)
            }
        }

    /**
     * Clearing is delegated to the repository's syncRecentSearches; this class removes nothing
     * itself.
     */
    fun deleteAllRecentSearches(): Completable {
        return repositoryFlight.syncRecentSearches()
    }

    fun applyRecentSearch(
        isForward: Boolean,
        recentSearchId: String
    ): Single<FlightSearchEntity> {
        // zip needs both sources; if either errors, the whole Single errors and the save below
        // never runs.
        return Single.zip(
            repositoryFlight.fetchRecentSearch(recentSearchId),
            flightSearchRepository.getFlightSearchForm()
        ) { flightRecentSearchResponse, flightSearchResponse ->
            val flightSearchEntity = flightSearchResponse.apply {
                val formConfigurations = defaultConfigurations
                val recentSearchPaxConfigData = PaxConfigData().apply {
                    updateFromFlightConfig(formConfigurations)
                }
                flightRecentSearchMapper.fillFlightSearch(
                    this,
                    flightRecentSearchResponse,
                    isForward,
                    recentSearchPaxConfigData
                )
            }
            // The save is called inside the zip function and its return value is discarded, so it
            // is not chained into this Single.
            flightSearchRepository.saveFlightSearchForm(flightSearchEntity)
            flightSearchEntity
        }
    }
}
