/*
 * Backs the destination search. Queries shorter than three characters fetch places by the optional
 * coordinates and wrap them as PopularPlaces. Longer queries fetch by text and wrap them as
 * Places. In either branch a repository error is replaced by an empty list before mapping, so a
 * failed fetch ends as an empty result of the matching kind rather than an error. Saving a chosen
 * place writes its id, title, hint and destination type to the search form store.
 */
package com.valraren.tda.components.search.excursion.interactors

import com.valraren.network.models.response.search.excursions.Autocomplete
import com.valraren.tda.components.search.excursion.repositories.AutocompleteRepository
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class ExcursionSearchDestinationInteractorImpl (
    private val autocompleteRepository: AutocompleteRepository,
    private val excursionSearchFormDao: ExcursionSearchFormDao
) : ExcursionSearchDestinationInteractor {

    /**
     * The write is deferred. It runs on each subscription, on whatever scheduler the caller
     * subscribes on, and nothing is written if nobody subscribes.
     */
    override fun saveDestination(place: DetailUiModel): Completable = Completable.fromAction {
        excursionSearchFormDao.updateOrInsertDestination(
            place.dataId,
            place.title,
            place.hint,
            place.destinationType
        )
    }

    // Short queries show popular places around the given position instead of searching by text
    override fun searchAutocomplete(
        searchQuery: String,
        latitude: Double?,
        longitude: Double?
    ): Single<AutocompleteResult> = if(searchQuery.length < MIN_QUERY_LENGTH) {
        // For example, "ro" (length 2) takes this branch even when both coordinates are null,
        // while "rom" (length 3) goes to the text search below.
        autocompleteRepository.fetchPlaces(latitude = latitude, longitude = longitude).onErrorResumeNext(PopularPlacesErrorFallback).map(PopularPlacesMapper)
    } else {
        autocompleteRepository.fetchPlaces(searchQuery).onErrorResumeNext(PlacesErrorFallback).map(PlacesMapper)
    }

    private object PopularPlacesMapper : Function<List<Autocomplete>, AutocompleteResult> {
        override fun apply(it: List<Autocomplete>): AutocompleteResult {
            return AutocompleteResult.PopularPlaces(it)
        }
    }

    private object PopularPlacesErrorFallback : Function<Throwable, SingleSource<out List<Autocomplete>>> {
        override fun apply(it: Throwable): SingleSource<out List<Autocomplete>> {
            return Single.just(listOf())
        }
    }

    private object PlacesMapper : Function<List<Autocomplete>, AutocompleteResult> {
        override fun apply(it: List<Autocomplete>): AutocompleteResult {
            return AutocompleteResult.Places(it)
        }
    }

    private object PlacesErrorFallback : Function<Throwable, SingleSource<out List<Autocomplete>>> {
        override fun apply(it: Throwable): SingleSource<out List<Autocomplete>> {
            return Single.just(listOf())
        }
    }

    companion object {
        private const val MIN_QUERY_LENGTH = 3
    }
}
