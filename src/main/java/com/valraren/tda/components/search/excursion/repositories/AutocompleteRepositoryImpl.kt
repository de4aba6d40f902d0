/*
 * Fetches autocomplete suggestions from the travel API and turns one kind of failure into success.
 * On success the API's Single passes through untouched. On error, a NetworkErrorModel with HTTP
 * 204 becomes an empty list, so subscribers see no results rather than a failure.
 */
package com.valraren.tda.components.search.excursion.repositories

import com.valraren.network.models.response.search.excursions.Autocomplete
import com.valraren.tda.data.models.error.NetworkErrorModel
import io.reactivex.Single
import java.net.HttpURLConnection
import app.booking.service.TravelApiService

class AutocompleteRepositoryImpl (
    private val api: TravelApiService
) : AutocompleteRepository {

    override fun fetchPlaces(
        querySearch: String?,
        latitude: Double?,
        longitude: Double?
    ): Single<List<Autocomplete>> =
        api.searchAutocomplete(querySearch, latitude, longitude)
            .onErrorResumeNext {
                // A "no content" response means there are no matching places
                if ((it as? NetworkErrorModel)?.status == HttpURLConnection.HTTP_NO_CONTENT) {
                    Single.just(emptyList())
                } else {
                    // Every other error, including any that is not a NetworkErrorModel, reaches
                    // the subscriber unchanged.
                    Single.error(it)
                }
            }

}
