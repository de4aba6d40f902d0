/*
 * Tells popular-place suggestions apart from text-matched ones; each variant wraps a list of
 * autocomplete entries.
 */
package com.valraren.tda.components.search.excursion.interactors

import com.valraren.network.models.response.search.excursions.Autocomplete

sealed class AutocompleteResult {
    data class PopularPlaces(val data: List<Autocomplete>): AutocompleteResult()
    data class Places(val data: List<Autocomplete>): AutocompleteResult()
}
