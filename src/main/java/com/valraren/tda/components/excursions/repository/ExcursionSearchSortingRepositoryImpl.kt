/*
 * Fetches sorting options from the API and maps them into domain options.
 */
package com.valraren.tda.components.excursions.repository

import app.booking.service.TravelApiService
import com.valraren.tda.components.excursions.repository.data.ExcursionSortingOption
import io.reactivex.Single

class ExcursionSearchSortingRepositoryImpl(
    private val api: TravelApiService,
    private val excursionSortingOptionsDtoMapper: ExcursionSortingOptionsDtoMapper,
) : ExcursionSearchSortingRepository {

    /**
     * Because onErrorReturn comes after map, both network and mapping failures give an empty list.
     * Callers cannot tell an error from no options.
     */
    override fun getSortingOptions(reservationCode: String?): Single<List<ExcursionSortingOption>> {
        return api.getExcursionSearchSortingOptions(reservationCode)
            .map { excursionSortingOptionsDtoMapper.toSortingOptions(it) }
            .onErrorReturn { emptyList() }
    }
}
