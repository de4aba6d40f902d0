/*
 * Contract for loading excursion search sorting options, optionally scoped by a nullable
 * reservation code.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.tda.components.excursions.repository.data.ExcursionSortingOption
import io.reactivex.Single

interface ExcursionSearchSortingRepository {
    fun getSortingOptions(reservationCode: String?): Single<List<ExcursionSortingOption>>
}
