/*
 * Common contract for both result-model sources. Callers receive a Single and must subscribe to
 * run it.
 */
package com.valraren.tda.components.search.results.list.request.builder

import com.valraren.tda.components.search.results.list.viewmodels.HolidaySearchResultsModels
import io.reactivex.Single

interface HolidaySearchResultsModelsBuilderStrategy {
    fun buildModels() : Single<HolidaySearchResultsModels>
}
