/*
 * Contract for destination picking: autocomplete lookup by text or position, and saving the chosen
 * place as a completable write.
 */
package com.valraren.tda.components.search.excursion.interactors

import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel

import io.reactivex.Completable
import io.reactivex.Single

interface ExcursionSearchDestinationInteractor {
    fun searchAutocomplete(searchQuery: String, latitude: Double?, longitude: Double?): Single<AutocompleteResult>
    fun saveDestination(place: DetailUiModel): Completable
}
