package com.valraren.tda.components.excursions.interactors

import com.valraren.network.models.request.excursions.details.ExcursionsListRequest
import com.valraren.tda.components.excursions.repository.ExcursionsListRepository
import com.valraren.tda.components.excursions.repository.data.ExcursionsList

import io.reactivex.Single

/**
 * An interactor that provides the excursions list.
 *
 * @property repository The repository that provides data for excursions.
 */
class ExcursionsListInteractor(
    private val repository: ExcursionsListRepository
) {

    /**
     * The type value is passed to the repository as given, with no range check here, and any
     * failure reaches the subscriber through the returned Single.
     */
    fun fetchExcursionsList(excursionsListRequest: ExcursionsListRequest, type: Int): Single<ExcursionsList> =
        repository.getExcursionsList(excursionsListRequest, type)
}
