/*
 * Declares the lookup of autocomplete suggestions by optional text query and coordinates,
 * delivered as one asynchronous list.
 */
package com.valraren.tda.components.search.excursion.repositories

import com.valraren.network.models.response.search.excursions.Autocomplete
import io.reactivex.Single

interface AutocompleteRepository {
    fun fetchPlaces(
        querySearch: String? = null,
        latitude: Double? = null,
        longitude: Double? = null
    ): Single<List<Autocomplete>>
}
